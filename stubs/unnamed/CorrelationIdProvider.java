package unnamed;

import android.os.IInterface;

/**
 * Stands in for ICorrelationIdProvider (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface CorrelationIdProvider extends IInterface {
}
