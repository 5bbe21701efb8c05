/*
 * Relays a local ad event to a remote callback, but only while the owning AdWrapper has an
 * adListener set; a RemoteException is logged, not rethrown.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallForwarder extends AdEventListener {
    public final AdWrapper owner;
    public final RemoteAdCallback remote;

    public RemoteCallForwarder(AdWrapper adWrapper, RemoteAdCallback remote) {
        this.owner = adWrapper;
        this.remote = remote;
    }

    @Override
    public final void onAction() {
        if (this.owner.adListener != null) {
            try {
                this.remote.onAdEvent();
            } catch (RemoteException e) {
                Logger.e("#007 Could not call remote method.", e);
            }
        }
    }
}
