// Stand-in for the Google Mobile Ads internal task runner, whose executor runs the tasks it is given.
package unnamed;

import java.util.concurrent.Executor;

public final class TaskRunner {
    public final Executor executor;

    public TaskRunner(Executor executor) {
        this.executor = executor;
    }
}
