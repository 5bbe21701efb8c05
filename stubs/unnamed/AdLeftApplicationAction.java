package unnamed;

import android.os.RemoteException;

/**
 * Stands in for a Google Mobile Ads listener action (not served here): tells the listener the user
 * left the app through the ad.
 */
public final class AdLeftApplicationAction implements ListenerAction<RewardedVideoAdListener> {
    public static final AdLeftApplicationAction INSTANCE = new AdLeftApplicationAction();

    @Override
    public void apply(RewardedVideoAdListener listener) throws RemoteException {
        listener.onAdLeftApplication();
    }
}
