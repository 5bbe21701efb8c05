/*
 * Ignores the context, ad unit id, adapter creator and every option it is handed and reaches no ad
 * service, unlike the SDK, whose loader requests ads for that unit.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzaby;
import com.google.android.gms.internal.ads.zzagz;
import com.google.android.gms.internal.ads.zzug;
import com.google.android.gms.internal.ads.zzuj;

/**
 * Stands in for the ads SDK's client entry (Google Mobile Ads, not served here), as GameActivity
 * reaches it: loaderFactory makes the builder of a native-ad loader. No ad service can be reached
 * here, so the factory gives the builder the SDK falls back to without one: it keeps the ad
 * listener, ignores the options, and builds a loader whose every load fails with "no fill".
 */
public final class AdClients {
    public static final AdClients instance = new AdClients();

    public final LoaderFactory loaderFactory = new LoaderFactory();

    public static final class LoaderFactory {
        public AdLoaderBuilder newBuilder(Context context, String adUnitId, AdapterCreator adapterCreator) {
            return new OfflineLoaderBuilder();
        }
    }

    static final class OfflineLoaderBuilder extends AdLoaderBuilderStub {
        private AdListenerInterface adListener;

        @Override
        public void setAdListener(AdListenerInterface listener) {
            this.adListener = listener;
        }

        @Override
        public AdLoaderInterface getAdLoader() {
            return new OfflineLoader(adListener);
        }

        @Override
        public void setAdViewOptions(PublisherAdViewOptions options) {
        }

        @Override
        public void setNativeAdOptions(zzaby options) {
        }

        @Override
        public void setNativeAdCallback(zzagz callback) {
        }

        @Override
        public void setAppEventListener(AppEventListener listener) {
        }

        @Override
        public void setOnAdLoadedListener(AdLoadedHandler handler) {
        }

        @Override
        public void setNativeAdListener(String templateId, NativeAdHandler adHandler, NativeAdClickHandler clickHandler) {
        }

        @Override
        public void setCorrelationIdProvider(CorrelationIdProvider provider) {
        }

        /**
         * Does nothing and never calls the ad listener, not even with a failure, unlike the SDK,
         * which reports a failed load to it.
         */
        @Override
        public void loadAd(PublisherAdViewLoadedListener listener, zzuj adSize) {
        }

        @Override
        public void setUnifiedNativeAdLoadedListener(UnifiedNativeAdLoadedListener listener) {
        }

        @Override
        public void setAdMetadataListener(AdMetadataHandler handler) {
        }
    }

    static final class OfflineLoader extends AdLoaderStub {
        private final AdListenerInterface adListener;

        OfflineLoader(AdListenerInterface adListener) {
            this.adListener = adListener;
        }

        @Override
        public void loadAd(zzug request) {
            if (adListener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                } catch (RemoteException e) {
                    Logger.e("#007 Could not call remote method.", e);
                }
            });
        }

        @Override
        public void loadAds(zzug request, int count) {
            loadAd(request);
        }

        @Override
        public boolean isLoading() {
            return false;
        }

        @Override
        public String getMediationAdapterClassName() {
            return null;
        }

        @Override
        public String getAdapterVersion() {
            return null;
        }
    }
}
