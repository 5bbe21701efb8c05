package unnamed;

import android.os.IBinder;

/**
 * Stands in for the Google Mobile Ads proxy of RewardedAdLoadCallback (not served here): the remote side's binder.
 */
public final class RewardedAdLoadCallbackProxy extends BaseRemoteProxy implements RewardedAdLoadCallback {
    public RewardedAdLoadCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }
}
