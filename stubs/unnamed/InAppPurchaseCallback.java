package unnamed;

import android.os.IInterface;

/**
 * Stands in for IAdManager's in-app purchase listener (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface InAppPurchaseCallback extends IInterface {
}
