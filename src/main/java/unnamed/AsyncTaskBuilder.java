package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

public final class AsyncTaskBuilder {
    public final TaskRunner taskRunner;
    public final Object tag;
    public final List<ListenableTask<?>> dependencies;

    public AsyncTaskBuilder(TaskRunner taskRunner, Object tag,
                            List dependencies,
                            Scheduler scheduler) {
        this.taskRunner = taskRunner;
        this.tag = tag;
        this.dependencies = dependencies;
    }

    public final <O> ScheduledTask<O> submit(Callable<O> callable) {
        // The no-op task and the callable are both chained on the same builder over dependencies.
        // The no-op runs on ExecutorHelper.DIRECT_EXECUTOR and the callable on taskRunner.executor.
        TaskBuilder tb = Logger.whenAll(dependencies);
        ListenableTask successTask = tb.call(NoOpCallable.INSTANCE, ExecutorHelper.DIRECT_EXECUTOR);
        return new ScheduledTask<>(taskRunner, tag, successTask, dependencies,
                tb.call(callable, taskRunner.executor));
    }

}
