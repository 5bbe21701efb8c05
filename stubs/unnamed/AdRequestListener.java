package unnamed;

import com.google.android.gms.internal.ads.zzaqk;

/**
 * Stands in for the ad request listener of Google Mobile Ads (not served here).
 */
public interface AdRequestListener {
    void onRequestInfo(zzaqk requestInfo);

    void onAdLoadError(AdLoadError error);
}
