package unnamed;

public class SingletonProvider<T> implements ComponentProvider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile ComponentProvider<T> delegate;

    public SingletonProvider(ComponentProvider<T> delegate) {
        this.delegate = delegate;
    }

    @Override // unnamed.ComponentProvider
    public T get() {
        T result = (T) this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = (T) this.instance;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    this.instance = result;
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
