package unnamed;

import android.os.IInterface;

/**
 * Stands in for IObjectWrapper, the wrapped context (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface RemoteObjectHandle extends IInterface {
}
