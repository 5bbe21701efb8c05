package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stands in for the ads SDK's binder side of a native-ad listener (Google Mobile Ads, not served
 * here): an ad loaded by the ad service reaches the listener as a UnifiedNativeAd that wraps the
 * service's ad.
 */
public final class NativeAdListenerWrapper extends UnifiedNativeAdLoadedListenerStub {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAdInterface ad) {
        listener.onUnifiedNativeAdLoaded(new RemoteNativeAd(ad));
    }

    static final class RemoteNativeAd extends UnifiedNativeAd {
        final UnifiedNativeAdInterface remote;

        RemoteNativeAd(UnifiedNativeAdInterface remote) {
            this.remote = remote;
        }
    }
}
