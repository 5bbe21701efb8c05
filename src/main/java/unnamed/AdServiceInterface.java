/*
 * Declares the IInterface contract for controlling a single ad. It covers querying loaded and
 * loading state, response, ad unit and adapter names, size, metadata and status. It also covers
 * installing listener, callback and option objects; requesting an ad with a boolean result; and
 * showing, pausing, resuming, resetting and destroying it. Implementations decide how each call is
 * carried out, whether locally or across a binder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzug;
import com.google.android.gms.internal.ads.zzuj;
import com.google.android.gms.internal.ads.zzuo;
import com.google.android.gms.internal.ads.zzxh;
import com.google.android.gms.internal.ads.zzyw;

public interface AdServiceInterface extends IInterface {
    boolean isLoaded();

    void resumeAd();

    void pauseAd();

    String getMediationAdapterClassName();

    String getAdUnitId();

    zzuj getAdSize();

    Bundle getAdMetadata();

    void setRemoteAdCallback(RemoteAdCallback callback);

    void setAdSize(zzuj adSize);

    void setAdOptions(zzuo options);

    void setVideoOptions(zzxh videoOptions);

    void setConfiguration(zzyw configuration);

    void setAppEventListener(AppEventListener listener);

    void setContentHandler(AdContentHandler handler);

    void setInAppPurchaseCallback(InAppPurchaseCallback callback);

    void setImpressionHandler(ImpressionHandler handler);

    void setAdClickListener(AdClickListener listener);

    void setFullScreenAdListener(FullScreenAdListener listener);

    void setPurchaseCallback(PurchaseCallback callback, String str);

    void setFlag(boolean z);

    void setEventSender(AdEventSender sender);

    void setAdListener(AdListenerInterface adListenerInterface);

    boolean requestAd(zzug request);

    String getResponseId();

    AppEventListener getAppEventListener();

    void setCustomData(String str);

    void setOption(boolean z);

    AdStatusInfo getStatusInfo();

    void destroy();

    VideoControllerHandle getVideoController();

    void setKeywords(String str);

    void reset();

    void pause();

    void showInterstitial();

    boolean isLoading();

    AdListenerInterface getAdListener();

    RemoteBinderHandle getBinderHandle();
}
