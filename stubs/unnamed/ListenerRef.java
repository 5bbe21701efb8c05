package unnamed;

import java.util.concurrent.Executor;

/**
 * Stands in for a Google Mobile Ads listener entry (not served here): a listener and the executor
 * it is called on.
 */
public final class ListenerRef<T> {
    public final T listener;
    public final Executor executor;

    public ListenerRef(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
