package unnamed;

import android.os.IBinder;

/**
 * Stands in for the Google Mobile Ads proxy of AdSignalCallback (not served here): the remote side's binder.
 */
public final class AdSignalCallbackProxy extends BaseRemoteProxy implements AdSignalCallback {
    public AdSignalCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }
}
