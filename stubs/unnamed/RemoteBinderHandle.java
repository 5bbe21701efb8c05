package unnamed;

import android.os.IInterface;

/**
 * Stands in for IAdManager's wrapped view (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface RemoteBinderHandle extends IInterface {
}
