// Stand-in for the parameters an AbstractRequest is made with.
package unnamed;

public class RequestParams {
}
