package unnamed;

import android.os.RemoteException;

/**
 * Stands in for a Google Mobile Ads listener action (not served here): tells the callback the ad
 * opened.
 */
public final class InterstitialOpenedAction implements ListenerAction<InterstitialCallback> {
    public static final InterstitialOpenedAction INSTANCE = new InterstitialOpenedAction();

    @Override
    public void apply(InterstitialCallback listener) throws RemoteException {
        listener.onAdOpened();
    }
}
