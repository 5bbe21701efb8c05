package unnamed;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google Mobile Ads internal task runner, whose executor runs the tasks it is given.
 */
public final class TaskRunner {
    public final Executor executor;

    public TaskRunner(Executor executor) {
        this.executor = executor;
    }
}
