/*
 * Binder stub that takes app events arriving from another process and passes each event's name and
 * attribute strings to the wrapped public AppEventListener. asInterface gives callers a local
 * object or a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class AppEventListenerStub extends AbstractStub implements AppEventListener {

  public final com.google.android.gms.ads.doubleclick.AppEventListener listener;

  public AppEventListenerStub(com.google.android.gms.ads.doubleclick.AppEventListener listener) {
    super("com.google.android.gms.ads.internal.client.IAppEventListener");
    this.listener = listener;
  }

  @Override
  public final void onAppEvent(String name, String attr) {
    this.listener.onAppEvent(name, attr);
  }

  /**
   * Returns null for a null binder. It returns the local object when the binder lives in this
   * process, and otherwise wraps the binder in an AppEventListenerProxy.
   */
  public static AppEventListener asInterface(IBinder b) {
    if (b == null) {
      return null;
    }
    IInterface i = b.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
    if (i instanceof AppEventListener) {
      return (AppEventListener) i;
    } else {
      return new AppEventListenerProxy(b);
    }
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel request, Parcel reply, int flags) {
    switch (code) {
      case 1:
        // Transaction 1 carries two strings, read in the order name then attribute. Any other code
        // returns false, so the call is not handled here.
        onAppEvent(request.readString(), request.readString());
        reply.writeNoException();
        return true;
      default:
        return false;

    }
  }
}
