/*
 * Runs a batch of CleanItemAnimator requests in list order, then empties the batch and removes it
 * from the animator's pendingTasks.
 */
package unnamed;

import java.util.ArrayList;

public class DispatchTask implements Runnable {
    public final ArrayList<CleanItemAnimator.Request> pending;
    public final CleanItemAnimator dispatcher;

    public DispatchTask(CleanItemAnimator dispatcher, ArrayList<CleanItemAnimator.Request> pending) {
        this.dispatcher = dispatcher;
        this.pending = pending;
    }

    @Override // java.lang.Runnable
    public void run() {
        for (CleanItemAnimator.Request request : this.pending) {
            this.dispatcher.dispatchRequest(request);
        }
        // Cleared after the loop, because clearing inside the for-each would throw
        // ConcurrentModificationException.
        this.pending.clear();
        this.dispatcher.pendingTasks.remove(this.pending);
    }
}
