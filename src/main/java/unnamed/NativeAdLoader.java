package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzug;

/**
 * Loads native ads through the loader the ad service built (as the SDK's AdLoader does), one
 * request parcel per request.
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
