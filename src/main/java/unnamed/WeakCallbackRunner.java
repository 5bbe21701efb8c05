package unnamed;

import java.lang.ref.WeakReference;

public class WeakCallbackRunner implements Runnable {
    public final Cancellable cancellable;

    public WeakCallbackRunner(Cancellable cancellable) {
        this.cancellable = cancellable;
    }

    @Override // java.lang.Runnable
    public void run() {
        WeakReference<Cancellable.Callback> callbackRef = this.cancellable.callbackRef;
        if (callbackRef != null) {
            Cancellable.Callback callback = callbackRef.get();
            if (callback != null) {
                callback.onCancelled();
            }
        }
    }
}
