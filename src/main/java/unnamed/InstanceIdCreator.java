/*
 * Rebuilds a zzf around the strong binder read from a parcel, giving null when the parcel holds a
 * null binder. newArray returns a zzf array of the requested size with every slot null.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.iid.zzf;

public final class InstanceIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder readStrongBinder = parcel.readStrongBinder();
        if (readStrongBinder != null) {
            return new zzf(readStrongBinder);
        }
        return null;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzf[i];
    }
}
