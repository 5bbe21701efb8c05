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
  public final void execute() {
    // Nothing is sent while owner.callback is null.
    if (owner.callback != null) {
      try {
        // keeps the RemoteException handler reachable for the compiler
        if (false) {
          throw (RemoteException) null;
        }
        // remote must be a RemoteAdListenerProxy; any other type throws ClassCastException, which
        // the RemoteException handler does not catch.
        BinderProxyBase proxy = (RemoteAdListenerProxy) this.remote;
        // Code 1 goes one-way, so this does not wait for the remote side.
        proxy.transactOneway(1, proxy.obtainData());
      } catch (RemoteException e) {
        Logger.logError("#007 Could not call remote method.", e);
      }
    }
  }
}
