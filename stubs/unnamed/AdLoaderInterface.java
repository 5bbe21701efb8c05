package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzug;

/**
 * Stands in for IAdLoader (Google Mobile Ads, not served here): loads ads for an ad request
 * parcel, codes 1 to 5 as AdLoaderStub dispatches them.
 */
public interface AdLoaderInterface extends IInterface {
    void loadAd(zzug request);

    String getAdapterVersion();

    boolean isLoading();

    String getMediationAdapterClassName();

    void loadAds(zzug request, int count);
}
