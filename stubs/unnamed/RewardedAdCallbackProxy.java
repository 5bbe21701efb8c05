package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stands in for the proxy of a remote full-screen ad callback (Google Mobile Ads, not served
 * here): code 1 tells it the ad opened; AdEventDispatcher sends code 2 with an int itself.
 */
public final class RewardedAdCallbackProxy extends BaseRemoteProxy implements RewardedAdCallback {
    public RewardedAdCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
    }

    @Override
    public void onAdOpened() throws RemoteException {
        transactOneWay(1, obtainParcel());
    }
}
