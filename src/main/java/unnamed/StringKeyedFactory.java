package unnamed;

public final class StringKeyedFactory implements InstanceFactory {
  public final ProviderSource<FirstConfig> firstProvider;
  public final ProviderSource<SecondConfig> secondProvider;
  public final ProviderSource<String> stringProvider;

  public StringKeyedFactory(
      ProviderSource<FirstConfig> firstProvider,
      ProviderSource<SecondConfig> secondProvider,
      ProviderSource<String> stringProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public final Object get() {
    // Each call creates a new ConfiguredService, asking the three providers in argument order at
    // call time rather than when the factory was constructed.
    return new ConfiguredService(firstProvider.get(), secondProvider.get(), stringProvider.get());
  }
}
