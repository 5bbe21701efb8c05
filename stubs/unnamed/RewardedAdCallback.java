package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for a remote full-screen ad callback of Google Mobile Ads (not served here).
 */
public interface RewardedAdCallback extends IInterface {
    void onAdOpened() throws RemoteException;
}
