/*
 * Serves as the ad loader's listener and hands each loaded unified native ad to the one
 * TemplateView given at construction.
 */
package unnamed;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Puts a loaded native ad into its template view.
 */
public final class NativeAdBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final TemplateView templateView;

    public NativeAdBinder(TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        templateView.setNativeAd(ad);
    }
}
