package unnamed;

import android.os.IInterface;

/**
 * Stands in for a remote rewarded-ad listener (Google Mobile Ads, not served here): a binder interface named as a type only.
 */
public interface RewardedAdLoadCallback extends IInterface {
}
