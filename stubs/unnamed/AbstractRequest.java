package unnamed;

/**
 * Stand-in for the request base BaseRequestHolder extends: a request made with its parameters.
 */
public abstract class AbstractRequest {
    public final RequestParams params;

    public AbstractRequest(RequestParams params) {
        this.params = params;
    }

    public AbstractRequest() {
        this(new RequestParams());
    }
}
