package unnamed;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Guava's Futures.FutureCombiner (whenAllComplete): a callable that runs on its
 * executor once every task it waits for is done, failed or not.
 */
public final class TaskBuilder {
    public final List<? extends ListenableTask<?>> tasks;

    public TaskBuilder(List<? extends ListenableTask<?>> tasks) {
        this.tasks = tasks;
    }

    public <O> ListenableTask<O> call(Callable<O> callable, Executor executor) {
        ListenableTask<O> result = new ListenableTask<>(callable);
        if (tasks.isEmpty()) {
            executor.execute(result);
            return result;
        }
        AtomicInteger remaining = new AtomicInteger(tasks.size());
        for (ListenableTask<?> task : tasks) {
            task.addListener(() -> {
                if (remaining.decrementAndGet() == 0) {
                    executor.execute(result);
                }
            }, ExecutorHelper.DIRECT_EXECUTOR);
        }
        return result;
    }
}
