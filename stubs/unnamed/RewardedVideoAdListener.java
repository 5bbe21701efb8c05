package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for a remote rewarded-video listener of Google Mobile Ads (not served here).
 */
public interface RewardedVideoAdListener extends IInterface {
    void onAdImpression() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;
}
