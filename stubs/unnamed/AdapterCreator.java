package unnamed;

import android.os.Parcel;

/**
 * Stands in for the ads SDK's maker of mediation adapters (Google Mobile Ads, not served here),
 * handed to the ad service. The app bundles no mediation adapter, so it answers no call.
 */
public final class AdapterCreator extends AbstractStub implements RemoteAdapterCreator {
    public AdapterCreator() {
        super("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
