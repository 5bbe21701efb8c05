/*
 * Builds a ConfiguredService from three providers held since construction. Each get call reads
 * every provider and passes the values in field order.
 */
package unnamed;

public final class StringKeyedFactory implements Factory {
  public final DaggerProvider<FirstConfig> firstProvider;
  public final DaggerProvider<SecondConfig> secondProvider;
  public final DaggerProvider<String> stringProvider;

  public StringKeyedFactory(
      DaggerProvider<FirstConfig> firstProvider,
      DaggerProvider<SecondConfig> secondProvider,
      DaggerProvider<String> stringProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public final Object get() {
    // Providers are read here rather than in the constructor, so each call takes whatever value a
    // provider gives at that moment.
    return new ConfiguredService(firstProvider.get(), secondProvider.get(), stringProvider.get());
  }
}
