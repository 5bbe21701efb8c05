package unnamed;

import android.os.IInterface;

/**
 * Stands in for the click listener of a custom-template native ad (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface NativeAdClickHandler extends IInterface {
}
