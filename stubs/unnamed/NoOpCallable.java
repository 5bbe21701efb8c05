package unnamed;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Google Mobile Ads internal callable that does nothing and returns null.
 */
public final class NoOpCallable implements Callable<Object> {
    public static final Callable INSTANCE = new NoOpCallable();

    @Override
    public Object call() {
        return null;
    }
}
