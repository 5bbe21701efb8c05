package unnamed;

import android.os.RemoteException;

/**
 * Stands in for a Google Mobile Ads listener action (not served here): tells the callback the ad
 * opened.
 */
public final class AdOpenedAction implements ListenerAction<RewardedAdCallback> {
    public static final AdOpenedAction INSTANCE = new AdOpenedAction();

    @Override
    public void apply(RewardedAdCallback listener) throws RemoteException {
        listener.onAdOpened();
    }
}
