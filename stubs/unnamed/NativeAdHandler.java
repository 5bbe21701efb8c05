package unnamed;

import android.os.IInterface;

/**
 * Stands in for the listener for a loaded custom-template native ad (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface NativeAdHandler extends IInterface {
}
