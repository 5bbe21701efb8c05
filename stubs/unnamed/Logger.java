package unnamed;

import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stands in for the Google Mobile Ads logger (tag "Ads") and its helper that calls a listener
 * when one is set (not served here).
 */
public final class Logger {
    private Logger() {
    }

    public static void e(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void warn(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static <T> void invokeIfSet(AtomicReference<T> reference, ListenerAction<T> action) {
        T listener = reference.get();
        if (listener != null) {
            try {
                action.apply(listener);
            } catch (RemoteException e) {
                e("#007 Could not call remote method.", e);
            }
        }
    }

    // Dagger's Preconditions.checkNotNull, as the factory copies call it.
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    // Guava's Futures.whenAllComplete, as AsyncTaskBuilder calls it.
    public static TaskBuilder whenAll(java.util.List<? extends ListenableTask<?>> tasks) {
        return new TaskBuilder(tasks);
    }
}
