/*
 * Receives Binder transactions for the ad-loader-builder interface and turns each transaction code
 * into a call on one of the abstract builder methods that a subclass implements. Each case reads
 * its arguments from the data parcel in the order the caller wrote them, makes the call, then
 * writes a no-exception header to reply. Code 1 also writes the returned loader interface after
 * that header. Listener binders become local interfaces when the binder answers
 * queryLocalInterface with a matching object; otherwise they are wrapped in a proxy, and a null
 * binder gives a null argument.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzaby;
import com.google.android.gms.internal.ads.zzagz;
import com.google.android.gms.internal.ads.zzuj;

public abstract class AdLoaderBuilderStub extends AbstractStub
        implements AdLoaderBuilder {
    public AdLoaderBuilderStub() {
        // Clients must use this same descriptor string for their transactions to be meant for this
        // interface.
        super("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        AdListenerInterface adListenerInterface;
        CorrelationIdProvider correlation;
        // Codes 1 to 10, 13 and 14 are handled; 11, 12 and every other code fall through to
        // default.
        switch (code) {
            case 1:
                AdLoaderInterface adLoaderInterface = this.getAdLoader();
                // The no-exception header must come before the interface, because the reader takes
                // them from reply in that order.
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, adLoaderInterface);
                break;
            case 2:
                // This conversion is written inline for the listener, while the other listener
                // cases go through a stub's asInterface with the same pattern.
                IBinder iBinder = data.readStrongBinder();
                if (iBinder == null) {
                    adListenerInterface = null;
                } else {
                    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdListener");
                    if (iInterface instanceof AdListenerInterface) {
                        adListenerInterface = (AdListenerInterface) iInterface;
                    } else {
                        adListenerInterface = new AdListenerProxy(iBinder);
                    }
                }
                this.setAdListener(adListenerInterface);
                reply.writeNoException();
                break;
            case 3:
                this.setAppEventListener(AppEventListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 4:
                this.setOnAdLoadedListener(OnAdLoadedListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 5:
                // Three values are read in this order: a string, a native-ad listener binder, then
                // an event listener binder; changing the order would misread the parcel.
                this.setNativeAdListener(data.readString(), NativeAdListenerStub.asInterface(data.readStrongBinder()), NativeAdEventListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 6:
                // The parcelable is read with zzaby.CREATOR; what null data yields depends on
                // ParcelUtil.readParcelable.
                this.setNativeAdOptions(ParcelUtil.readParcelable(data, zzaby.CREATOR));
                reply.writeNoException();
                break;
            case 7:
                IBinder iBinder2 = data.readStrongBinder();
                if (iBinder2 == null) {
                    correlation = null;
                } else {
                    IInterface iInterface = iBinder2.queryLocalInterface("com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
                    if (iInterface instanceof CorrelationIdProvider) {
                        correlation = (CorrelationIdProvider) iInterface;
                    } else {
                        correlation = new CorrelationIdProviderProxy(iBinder2);
                    }
                }
                this.setCorrelationIdProvider(correlation);
                reply.writeNoException();
                break;
            case 8:
                // The listener binder comes first in the parcel, followed by a parcelable read
                // with zzuj.CREATOR.
                this.loadAd(AdLoadListenerStub.asInterface(data.readStrongBinder()), ParcelUtil.readParcelable(data, zzuj.CREATOR));
                reply.writeNoException();
                break;
            case 9:
                this.setAdViewOptions(ParcelUtil.readParcelable(data, PublisherAdViewOptions.CREATOR));
                reply.writeNoException();
                break;
            case 10:
                this.setUnifiedNativeAdLoadedListener(UnifiedNativeAdLoadedListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 13:
                this.setNativeAdCallback(ParcelUtil.readParcelable(data, zzagz.CREATOR));
                reply.writeNoException();
                break;
            case 14:
                this.setAdMetadataListener(AdMetadataListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            // Returning false reports the code as unhandled and skips writing any reply.
            default:
                return false;
        }
        return true;
    }
}
