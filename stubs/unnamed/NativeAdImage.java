package unnamed;

import android.os.IInterface;

/**
 * Stands in for INativeAdImage, an image of a native ad (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface NativeAdImage extends IInterface {
}
