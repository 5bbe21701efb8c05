package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for IOnUnifiedNativeAdLoadedListener (Google Mobile Ads, not served here).
 */
public interface UnifiedNativeAdLoadedListener extends IInterface {
    void onUnifiedNativeAdLoaded(UnifiedNativeAdInterface ad) throws RemoteException;
}
