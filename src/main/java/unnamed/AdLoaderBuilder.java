/*
 * Declares the calls, across a Binder interface, through which an ad loader is given its view
 * options, native ad options, callbacks and listeners, asked to load, and read back.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzaby;
import com.google.android.gms.internal.ads.zzagz;
import com.google.android.gms.internal.ads.zzuj;

public interface AdLoaderBuilder extends IInterface {
    void setAdViewOptions(PublisherAdViewOptions publisherAdViewOptions);
    void setNativeAdOptions(zzaby options);
    void setNativeAdCallback(zzagz callback);
    void setAppEventListener(AppEventListener handler);
    void setOnAdLoadedListener(AdLoadedHandler handler);
    void setNativeAdListener(String templateId, NativeAdHandler adHandler, NativeAdClickHandler clickHandler);
    void setCorrelationIdProvider(CorrelationIdProvider handler);
    /**
     * This method, setUnifiedNativeAdLoadedListener and getAdLoader are the only ones declaring
     * RemoteException, so only these calls force callers to handle a failed remote call.
     */
    void setAdListener(AdListenerInterface handler) throws RemoteException;
    void loadAd(PublisherAdViewLoadedListener request, zzuj adSize);
    void setUnifiedNativeAdLoadedListener(UnifiedNativeAdLoadedListener handler) throws RemoteException;
    void setAdMetadataListener(AdMetadataHandler handler);
    AdLoaderInterface getAdLoader() throws RemoteException;
}
