package unnamed;

/**
 * Stand-in for javax.inject.Provider as the Dagger copies in unnamed use it: gives an instance of T.
 */
public interface DaggerProvider<T> {
    T get();
}
