package unnamed;

import android.os.RemoteException;

/**
 * Stands in for a Google Mobile Ads listener action (not served here): tells the listener the user
 * left the app through the ad.
 */
public final class AppEventLeftAppAction implements ListenerAction<AppEventCallback> {
    public static final AppEventLeftAppAction INSTANCE = new AppEventLeftAppAction();

    @Override
    public void apply(AppEventCallback listener) throws RemoteException {
        listener.onAdLeftApplication();
    }
}
