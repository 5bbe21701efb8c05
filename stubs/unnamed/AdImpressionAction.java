package unnamed;

import android.os.RemoteException;

/**
 * Stands in for a Google Mobile Ads listener action (not served here): tells the listener of the
 * ad's impression.
 */
public final class AdImpressionAction implements ListenerAction<RewardedVideoAdListener> {
    public static final AdImpressionAction INSTANCE = new AdImpressionAction();

    @Override
    public void apply(RewardedVideoAdListener listener) throws RemoteException {
        listener.onAdImpression();
    }
}
