package unnamed;

import android.os.RemoteException;

/**
 * Stands in for a remote full-screen ad listener of Google Mobile Ads (not served here).
 */
public interface FullScreenAdListener {
    void onPositionChanged(int position) throws RemoteException;

    void onAppEvent(EventPayload payload) throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdImpression() throws RemoteException;

    void onAdLeftApp() throws RemoteException;

    void onVideoEnded() throws RemoteException;
}
