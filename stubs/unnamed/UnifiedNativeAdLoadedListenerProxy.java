package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands in for the IOnUnifiedNativeAdLoadedListener proxy (Google Mobile Ads, not served here):
 * code 1 with the ad's binder, as UnifiedNativeAdLoadedListenerStub reads it.
 */
public final class UnifiedNativeAdLoadedListenerProxy extends BaseRemoteProxy implements UnifiedNativeAdLoadedListener {
    public UnifiedNativeAdLoadedListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAdInterface ad) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeInterface(data, ad);
        transactForReply(1, data).recycle();
    }
}
