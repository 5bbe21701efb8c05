// Stand-in for the Dagger module ProviderFactory is made with.
package unnamed;

public final class ProviderModule {
}
