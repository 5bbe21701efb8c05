package unnamed;

import android.os.IInterface;

/**
 * Stands in for IAdManager's play-store purchase listener (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface PurchaseCallback extends IInterface {
}
