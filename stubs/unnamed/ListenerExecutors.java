package unnamed;

import java.util.concurrent.Executor;

/**
 * Stands in for the Google Mobile Ads listener executors (not served here): the default one runs
 * a call at once on the calling thread.
 */
public final class ListenerExecutors {
    public static final Executor defaultExecutor = Runnable::run;

    private ListenerExecutors() {
    }
}
