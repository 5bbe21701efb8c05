package unnamed;

/**
 * Stand-in for the parameters an AbstractRequest is made with.
 */
public class RequestParams {
}
