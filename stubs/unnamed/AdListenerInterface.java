package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for IAdListener (Google Mobile Ads, not served here): an ad's callbacks across a
 * binder, codes 1 to 7 in this order of AdListenerStub's dispatch.
 */
public interface AdListenerInterface extends IInterface {
    void onAdClosed() throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdLeftApplication() throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdImpression() throws RemoteException;
}
