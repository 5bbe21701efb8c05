// Stand-in for the Dagger module EmptySetProvider is made with.
package unnamed;

public final class AdModule {
}
