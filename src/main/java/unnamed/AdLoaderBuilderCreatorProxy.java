/*
 * Client-side Binder proxy for a remote creator of ad loader builders. createAdLoaderBuilder
 * writes the context wrapper, ad unit id, adapter creator and an int flag into a parcel, sends it
 * as transaction 1, and returns the binder read back from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class AdLoaderBuilderCreatorProxy extends BaseRemoteProxy implements AdLoaderBuilderCreator {
  public AdLoaderBuilderCreatorProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
  }

  public final IBinder createAdLoaderBuilder(IObjectWrapper ctx, String adUnitId, RemoteAdapterCreator adapterCreator, int flag) throws RemoteException {
    Parcel p = obtainParcel();
    ParcelUtil.writeInterface(p, ctx);
    p.writeString(adUnitId);
    ParcelUtil.writeInterface(p, adapterCreator);
    p.writeInt(flag);
    // The remote side reads the arguments in the same order they are written, so the write order
    // above must not change.
    Parcel result = transactForReply(1, p);
    IBinder binder = result.readStrongBinder();
    result.recycle();
    return binder;
  }
}
