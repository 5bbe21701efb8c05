package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzaby;
import com.google.android.gms.internal.ads.zzagz;
import com.google.android.gms.internal.ads.zzuj;

public interface AdService extends IInterface {
    void setAdViewOptions(PublisherAdViewOptions publisherAdViewOptions);
    void setNativeAdOptions(zzaby options);
    void setNativeAdCallback(zzagz callback);
    void setAppEventListener(AppEventHandler handler);
    void setOnAdLoadedListener(AdLoadedHandler handler);
    void setNativeAdListener(String str, NativeAdHandler adHandler, NativeAdClickHandler clickHandler);
    void setAdListener(AdEventHandler handler);
    void setAdRequestListener(AdRequestHandler handler);
    void loadAd(AdRequestSpec request, zzuj adSize);
    void setAppInstallAdListener(AppInstallAdHandler handler);
    void setAdMetadataListener(AdMetadataHandler handler);
    AdLoaderInterface getAdapterInfo();
}
