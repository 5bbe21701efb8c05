package unnamed;

import android.os.IInterface;

/**
 * Stands in for a remote ad listener (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface RemoteAdListener extends IInterface {
}
