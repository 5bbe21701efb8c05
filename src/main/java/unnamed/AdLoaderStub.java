/*
 * Unpacks Binder transactions sent under the IAdLoader descriptor and calls the abstract loader
 * methods that a subclass supplies. Codes 1 and 5 read their arguments from data and return
 * nothing. Codes 2, 3 and 4 write the no-exception header and then a result to reply.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzug;

public abstract class AdLoaderStub extends AbstractStub implements AdLoaderInterface {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Holds the string result for code 2 (the adapter version) as well as for code 4.
        String mediationAdapterClassName;
        if (code == 1) {
            loadAd(ParcelUtil.readParcelable(data, zzug.CREATOR));
            reply.writeNoException();
        } else if (code != 2) {
            if (code == 3) {
                boolean isLoading = isLoading();
                reply.writeNoException();
                ParcelUtil.writeBoolean(reply, isLoading);
            } else if (code == 4) {
                mediationAdapterClassName = getMediationAdapterClassName();
                reply.writeNoException();
                reply.writeString(mediationAdapterClassName);
            } else if (code != 5) {
                // Codes outside 1 to 5 are not handled and leave reply untouched.
                return false;
            } else {
                // Parcel reads are positional, so the parcelable must be read before the int that
                // follows it.
                loadAds(ParcelUtil.readParcelable(data, zzug.CREATOR), data.readInt());
                reply.writeNoException();
            }
        } else {
            mediationAdapterClassName = getAdapterVersion();
            reply.writeNoException();
            reply.writeString(mediationAdapterClassName);
        }
        return true;
    }
}
