package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands in for the IAdListener proxy (Google Mobile Ads, not served here): each callback is a
 * call on the remote binder, by the codes AdListenerStub dispatches.
 */
public final class AdListenerProxy extends BaseRemoteProxy implements AdListenerInterface {
    public AdListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdListener");
    }

    private void call(int code) throws RemoteException {
        transactForReply(code, obtainParcel()).recycle();
    }

    @Override
    public void onAdClosed() throws RemoteException {
        call(1);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(errorCode);
        transactForReply(2, data).recycle();
    }

    @Override
    public void onAdLeftApplication() throws RemoteException {
        call(3);
    }

    @Override
    public void onAdOpened() throws RemoteException {
        call(4);
    }

    @Override
    public void onAdClicked() throws RemoteException {
        call(5);
    }

    @Override
    public void onAdLoaded() throws RemoteException {
        call(6);
    }

    @Override
    public void onAdImpression() throws RemoteException {
        call(7);
    }
}
