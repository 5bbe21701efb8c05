package unnamed;

import android.os.IInterface;

/**
 * Stands in for IAdManager's content listener (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface AdContentHandler extends IInterface {
}
