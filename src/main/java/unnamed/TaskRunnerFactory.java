/*
 * Creates an ExecutingTask on each get call. It pulls two dependencies, a Runnable and an Executor
 * from the four providers fixed at construction, and passes them in that order.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskRunnerFactory implements Factory {
  public final DaggerProvider<FirstDependency> firstProvider;
  public final DaggerProvider<SecondDependency> secondProvider;
  public final DaggerProvider<Runnable> runnableProvider;
  public final DaggerProvider<Executor> executorProvider;

  public TaskRunnerFactory(
      DaggerProvider<FirstDependency> firstProvider,
      DaggerProvider<SecondDependency> secondProvider,
      DaggerProvider<Runnable> runnableProvider,
      DaggerProvider<Executor> executorProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.runnableProvider = runnableProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // The declared return type is Object to satisfy Factory, so typed callers must cast. Nothing
    // is cached here, and every call reads all four providers again, left to right.
    return new ExecutingTask(
        firstProvider.get(),
        secondProvider.get(),
        runnableProvider.get(),
        executorProvider.get());
  }
}
