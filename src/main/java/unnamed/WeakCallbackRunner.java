package unnamed;

import java.lang.ref.WeakReference;

public class WeakCallbackRunner implements Runnable {
    public final TorchController cancellable;

    public WeakCallbackRunner(TorchController cancellable) {
        this.cancellable = cancellable;
    }

    @Override // java.lang.Runnable
    public void run() {
        WeakReference<TorchController.Callback> callbackRef = this.cancellable.callbackRef;
        if (callbackRef != null) {
            TorchController.Callback callback = callbackRef.get();
            if (callback != null) {
                callback.onCancelled();
            }
        }
    }
}
