package unnamed;

import android.os.IInterface;

/**
 * Stands in for IObjectWrapper, a wrapped object (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface WrappedObject extends IInterface {
}
