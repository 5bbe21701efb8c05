package unnamed;

import java.util.List;

/**
 * Stand-in for the Google Mobile Ads internal scheduled task: the runner and tag it belongs to, the
 * tasks it waited for, the task that marks them done, and the task giving its result.
 */
public final class ScheduledTask<O> {
    public final TaskRunner taskRunner;
    public final Object tag;
    public final ListenableTask<?> dependenciesDone;
    public final List<ListenableTask<?>> dependencies;
    public final ListenableTask<O> result;

    public ScheduledTask(TaskRunner taskRunner, Object tag, ListenableTask<?> dependenciesDone,
                         List<ListenableTask<?>> dependencies, ListenableTask<O> result) {
        this.taskRunner = taskRunner;
        this.tag = tag;
        this.dependenciesDone = dependenciesDone;
        this.dependencies = dependencies;
        this.result = result;
    }
}
