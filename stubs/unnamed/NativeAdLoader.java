package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzug;

/**
 * Stands in for the ads SDK's native-ad loader (Google Mobile Ads, not served here): loads native
 * ads through the loader the ad service built, one request parcel per request.
 */
public final class NativeAdLoader {
    private final AdLoaderInterface loader;

    public NativeAdLoader(Context context, AdLoaderInterface loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(new zzug());
    }
}
