package unnamed;

/**
 * Stand-in for the Dagger module NullableProvider is made with.
 */
public final class ServiceModule {
}
