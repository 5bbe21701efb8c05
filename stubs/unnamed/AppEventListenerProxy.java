package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands in for the IAppEventListener proxy (Google Mobile Ads, not served here): code 1 with the
 * name, then the data, as AppEventListenerStub reads them.
 */
public final class AppEventListenerProxy extends BaseRemoteProxy implements AppEventListener {
    public AppEventListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    public void onAppEvent(String name, String data) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        parcel.writeString(data);
        transactForReply(1, parcel).recycle();
    }
}
