package unnamed;

/**
 * Stand-in for the Dagger module EmptySetProvider is made with.
 */
public final class AdModule {
}
