/*
 * Sends onCancelled to the TorchController's current callback, if one is set and still reachable
 * through its weak reference.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class WeakCallbackRunner implements Runnable {
    public final TorchController controller;

    public WeakCallbackRunner(TorchController controller) {
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Read at run time, so the callback that is set when the task runs is the one notified.
        WeakReference<TorchController.Callback> callbackRef = this.controller.callbackRef;
        if (callbackRef != null) {
            TorchController.Callback callback = callbackRef.get();
            if (callback != null) {
                callback.onCancelled();
            }
        }
    }
}
