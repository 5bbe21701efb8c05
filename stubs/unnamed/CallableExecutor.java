package unnamed;

import java.util.concurrent.Callable;

/**
 * Stand-in for Guava's ListeningExecutorService: runs a callable and hands back its task.
 */
public interface CallableExecutor {
    <T> ListenableTask<T> submit(Callable<T> callable);
}
