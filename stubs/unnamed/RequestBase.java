package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for firebase-iid's messenger request: what the messenger connection sends (id, message
 * code, data), completed with the result of the reply or with an exception.
 */
public abstract class RequestBase<T> {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final TaskCompletionSource<T> completion = new TaskCompletionSource<>();

    public RequestBase(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    public abstract boolean isOneWay();

    public abstract void handleResult(Bundle result);

    public void setResult(T result) {
        completion.setResult(result);
    }

    public void setException(RequestException exception) {
        completion.setException(exception);
    }
}
