package unnamed;

import android.os.IInterface;

/**
 * Stands in for the AdChoices info of a native ad (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface AdChoicesInfo extends IInterface {
}
