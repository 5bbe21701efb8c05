package unnamed;

import android.app.Activity;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's front to its ad (Google Mobile Ads) and analytics (Flurry) services. Both are plain
 * stand-ins here, not rebuilt, and ads are off: every ad load ends before its request, so the
 * screens keep their ad slots hidden.
 */
public final class Analytics {
    private Analytics() {
    }

    public static boolean isAdEnabled() {
        return false;
    }

    public static void initAds(Context context, String appId) {
        MobileAds.initialize(context, appId);
    }

    public static void initTracking(Context context, String apiKey) {
        FlurryAgent.init(context, apiKey);
    }

    public static void logEvent(String event, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(event, value);
        FlurryAgent.logEvent(event, params);
    }

    public static void loadBannerAd(AdView adView) {
        if (isAdEnabled()) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Loads a native ad into the template; once it has loaded, posts SpeedFinishEvent(eventName),
     * on which the screen shows the template.
     */
    public static void loadNativeAd(Activity activity, String adUnitId, final String eventName, final TemplateView templateView) {
        if (!isAdEnabled()) {
            return;
        }
        new AdLoader.Builder(activity, adUnitId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                templateView.setNativeAd(ad);
                EventBus.getDefault().post(new SpeedFinishEvent(eventName));
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
