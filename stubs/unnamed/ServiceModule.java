package unnamed;

/**
 * Stand-in for the Dagger module SharedServiceFactory is made with.
 */
public final class ServiceModule {
}
