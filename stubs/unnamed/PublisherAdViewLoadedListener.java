package unnamed;

import android.os.IInterface;

/**
 * Stands in for the listener for a loaded publisher ad view of a given size (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface PublisherAdViewLoadedListener extends IInterface {
}
