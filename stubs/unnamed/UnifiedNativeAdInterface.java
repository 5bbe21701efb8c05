package unnamed;

import android.os.IInterface;

/**
 * Stands in for IUnifiedNativeAd, a loaded native ad (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface UnifiedNativeAdInterface extends IInterface {
}
