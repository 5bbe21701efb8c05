package unnamed;

import android.os.RemoteException;

import java.util.Set;

/**
 * Stands in for the Google Mobile Ads listener set (not served here): an action runs on each
 * listener, on that listener's executor.
 */
public abstract class ListenerSet<L> {
    private final Set<ListenerRef<L>> listeners;

    protected ListenerSet(Set<ListenerRef<L>> listeners) {
        this.listeners = listeners;
    }

    protected final void notifyListeners(ListenerAction<L> action) {
        for (ListenerRef<L> ref : listeners) {
            ref.executor.execute(() -> {
                try {
                    action.apply(ref.listener);
                } catch (RemoteException e) {
                    Logger.e("#007 Could not call remote method.", e);
                }
            });
        }
    }
}
