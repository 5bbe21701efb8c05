package unnamed;

import android.os.IInterface;

/**
 * Stands in for IAdapterCreator, the mediation adapter factory (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface RemoteAdapterCreator extends IInterface {
}
