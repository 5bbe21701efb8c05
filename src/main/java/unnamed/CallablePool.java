/*
 * Keeps a deque of tasks already submitted to an executor, so a caller can take one that has
 * started ahead of need. prefill tops the pool up to a target size, acquire makes sure at least
 * one task is present and takes it from the front, and release puts a task back at the front for
 * reuse. All three methods lock on the pool instance.
 */
package unnamed;

import java.util.Deque;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;

public final class CallablePool<T> {
    public final Callable<T> factory;
    public final Deque<ListenableTask<T>> pool = new LinkedBlockingDeque<>();
    public final SecondConfig executor;

    public CallablePool(Callable<T> factory, SecondConfig executor) {
        this.factory = factory;
        this.executor = executor;
    }

    public final void prefill(int n) {
        synchronized (this) {
            // Number of missing tasks is taken once before filling
            int missing = n - pool.size();
            // For example, with n = 3 and two pooled tasks only one is submitted; a pool already
            // at or above n submits nothing.
            for (int i = 0; i < missing; i++) {
                pool.add(((CallableExecutor) executor).submit(factory));
            }
        }
    }

    public final ListenableTask<T> acquire() {
        synchronized (this) {
            // The lock is reentrant, so this nested prefill runs under the same lock and poll
            // cannot find the deque empty.
            prefill(1);
            return pool.poll();
        }
    }

    public final void release(ListenableTask<T> task) {
        synchronized (this) {
            pool.addFirst(task);
        }
    }
}
