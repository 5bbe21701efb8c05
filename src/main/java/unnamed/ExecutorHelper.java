/*
 * Provides two executors: one runs tasks on the caller's thread, the other is a pool with a single
 * named thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHelper {
    public static final Executor DIRECT_EXECUTOR = runnable -> runnable.run();

    public static Executor createExecutor() {
        // With zero core threads and an unbounded queue, at most one thread runs tasks, in
        // submission order. It exits after 30 idle seconds and a new one starts with the next
        // task.
        return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(),
                runnable -> new Thread(runnable, "firebase-iid-executor"));
    }
}
