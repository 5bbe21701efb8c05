/*
 * Thin AbstractRequest subclass with constructors both with and without RequestParams.
 */
package unnamed;

public class BaseRequestHolder extends AbstractRequest {
    public BaseRequestHolder(RequestParams params) {
        super(params);
    }

    public BaseRequestHolder() {
    }
}
