package unnamed;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google Mobile Ads internal task TaskRunnerFactory makes: its two dependencies,
 * the work and the executor that runs it.
 */
public final class ExecutingTask {
    public final FirstDependency firstDependency;
    public final SecondDependency secondDependency;
    public final Runnable runnable;
    public final Executor executor;

    public ExecutingTask(FirstDependency firstDependency, SecondDependency secondDependency, Runnable runnable, Executor executor) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.runnable = runnable;
        this.executor = executor;
    }
}
