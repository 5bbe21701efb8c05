/*
 * Caches the first value from a delegate provider and returns it on every later get(), using
 * double-checked locking.
 */
package unnamed;

public class SingletonProvider<T> implements DaggerProvider<T> {
    /**
     * A sentinel that no delegate result can equal, so even a null result is cached and not
     * fetched again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile DaggerProvider<T> delegate;

    public SingletonProvider(DaggerProvider<T> delegate) {
        this.delegate = delegate;
    }

    @Override // unnamed.DaggerProvider
    public T get() {
        T result = (T) this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = (T) this.instance;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    this.instance = result;
                    // Drops the delegate after its one use so that it can be garbage collected.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
