package unnamed;

import java.util.concurrent.Executor;

public final class TaskRunnerFactory implements InstanceFactory {
  public final ProviderSource<FirstDependency> firstProvider;
  public final ProviderSource<SecondDependency> secondProvider;
  public final ProviderSource<Runnable> runnableProvider;
  public final ProviderSource<Executor> executorProvider;

  public TaskRunnerFactory(
      ProviderSource<FirstDependency> firstProvider,
      ProviderSource<SecondDependency> secondProvider,
      ProviderSource<Runnable> runnableProvider,
      ProviderSource<Executor> executorProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.runnableProvider = runnableProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // Every call builds a new ExecutingTask and asks the providers only now, left to right as Java
    // evaluates arguments, so if one provider throws, the later ones are not asked.
    return new ExecutingTask(
        firstProvider.get(),
        secondProvider.get(),
        runnableProvider.get(),
        executorProvider.get());
  }
}
