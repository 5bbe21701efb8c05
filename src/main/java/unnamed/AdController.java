package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's one interstitial (BaseApplication.adManager), shared by the screens that show it on
 * leaving: it hands on to the ads SDK's InterstitialAd.
 */
public class AdController {
    public final InterstitialAd interstitialAd;

    public AdController(Context context) {
        this.interstitialAd = new InterstitialAd(context);
    }

    public void setUnitId(String unitId) {
        interstitialAd.setAdUnitId(unitId);
    }

    public void load(AdRequest request) {
        interstitialAd.loadAd(request);
    }

    public boolean isLoaded() {
        return interstitialAd.isLoaded();
    }

    public boolean isLoading() {
        return interstitialAd.isLoading();
    }

    public void setAdListener(AdListener listener) {
        interstitialAd.setAdListener(listener);
    }
}
