package unnamed;

import android.os.IInterface;

/**
 * Stands in for IAdManager's ad click listener (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface AdClickListener extends IInterface {
}
