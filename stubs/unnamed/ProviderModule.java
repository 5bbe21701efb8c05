package unnamed;

/**
 * Stand-in for the Dagger module ProviderFactory is made with.
 */
public final class ProviderModule {
}
