package unnamed;

import android.os.IBinder;

/**
 * Stands in for the Google Mobile Ads proxy of AdRequestCallback (not served here): the remote side's binder.
 */
public final class AdRequestCallbackProxy extends BaseRemoteProxy implements AdRequestCallback {
    public AdRequestCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdSkuListener");
    }
}
