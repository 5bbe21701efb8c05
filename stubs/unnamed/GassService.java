package unnamed;

import android.os.IInterface;

/**
 * Stands in for IGassService, the ads attestation service (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface GassService extends IInterface {
}
