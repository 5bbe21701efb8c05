package unnamed;

/**
 * Stand-in for Dagger's dagger.internal.Factory: the provider a generated factory class implements.
 */
public interface Factory<T> extends DaggerProvider<T> {
}
