/*
 * Ad event handler that, only while the owner has a callback set, sends one-way transaction 1 with
 * an empty parcel to the remote listener. A RemoteException is logged, not thrown.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallTask extends AdEventListener {

  public final CallbackHolder owner;
  public final RemoteAdListener remote;

  public RemoteCallTask(CallbackHolder owner, RemoteAdListener remote) {
    this.owner = owner;
    this.remote = remote;
  }

  @Override
  public final void onAction() {
    if (owner.callback != null) {
      try {
        // keeps the RemoteException handler reachable for the compiler
        if (false) {
          throw (RemoteException) null;
        }
        // The cast requires the remote listener to be a RemoteAdListenerProxy; any other
        // implementation throws ClassCastException.
        BaseRemoteProxy proxy = (RemoteAdListenerProxy) this.remote;
        proxy.transactOneWay(1, proxy.obtainParcel());
      } catch (RemoteException e) {
        Logger.e("#007 Could not call remote method.", e);
      }
    }
  }
}
