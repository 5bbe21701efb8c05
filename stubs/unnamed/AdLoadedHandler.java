package unnamed;

import android.os.IInterface;

/**
 * Stands in for the listener for a loaded content ad (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface AdLoadedHandler extends IInterface {
}
