package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stands in for the proxy of a remote rewarded-video listener (Google Mobile Ads, not served
 * here): codes 1 and 2 for impression and leaving the app; AdEventDispatcher sends codes 3 and 4
 * itself.
 */
public final class RewardedVideoAdListenerProxy extends BaseRemoteProxy implements RewardedVideoAdListener {
    public RewardedVideoAdListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener");
    }

    @Override
    public void onAdImpression() throws RemoteException {
        transactOneWay(1, obtainParcel());
    }

    @Override
    public void onAdLeftApplication() throws RemoteException {
        transactOneWay(2, obtainParcel());
    }
}
