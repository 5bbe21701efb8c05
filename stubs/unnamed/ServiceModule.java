// Stand-in for the Dagger module NullableProvider is made with.
package unnamed;

public final class ServiceModule {
}
