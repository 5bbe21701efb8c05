/*
 * Rebuilds a zzc object from a Parcel written in the SafeParcel field format, and supplies zzc
 * arrays of a requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.gass.internal.zzc;

public final class ConfigCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzc[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data, which bounds the field loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String sdkVersion = null;
        String appName = null;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            // The low 16 bits of each header give the field id: 1 is the version code, 2 the app
            // name and 3 the SDK version.
            switch (65535 & readHeader) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    appName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    sdkVersion = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    // Unknown field ids are skipped, so extra fields do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel keep their defaults, 0 and null. The constructor takes
        // appName before sdkVersion.
        return new zzc(versionCode, appName, sdkVersion);
    }
}
