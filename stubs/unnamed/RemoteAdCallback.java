package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for a remote ad-event callback of Google Mobile Ads (not served here).
 */
public interface RemoteAdCallback extends IInterface {
    void onAdEvent() throws RemoteException;
}
