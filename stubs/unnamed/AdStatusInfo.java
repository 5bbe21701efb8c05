package unnamed;

import android.os.IInterface;

/**
 * Stands in for IAdManager's response info (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface AdStatusInfo extends IInterface {
}
