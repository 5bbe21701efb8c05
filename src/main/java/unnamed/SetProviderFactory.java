package unnamed;

import java.util.Set;

public final class SetProviderFactory implements Factory {
  public final DaggerProvider<Set<ListenerRef<AdItem>>> providers;

  public SetProviderFactory(DaggerProvider<Set<ListenerRef<AdItem>>> providers) {
    this.providers = providers;
  }

  /**
   * Each call wraps whatever set providers supplies at that moment in a new AdItemListeners.
   */
  @Override
  public final Object get() {
    return new AdItemListeners(providers.get());
  }

}
