package unnamed;

import android.os.IInterface;

/**
 * Stands in for the ad metadata listener (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface AdMetadataHandler extends IInterface {
}
