package unnamed;

import android.os.IBinder;

/**
 * Stands in for the Google Mobile Ads proxy of UnifiedNativeAdInterface (not served here): the remote side's binder.
 */
public final class UnifiedNativeAdProxy extends BaseRemoteProxy implements UnifiedNativeAdInterface {
    public UnifiedNativeAdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
    }
}
