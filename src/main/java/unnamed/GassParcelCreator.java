/*
 * Rebuilds a zze from a safe-parcel. Field 1 is read as an int and field 2 as a byte array, any
 * other field is skipped, and the read must finish exactly at the object's end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.gass.internal.zze;

public final class GassParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // end is the parcel position where this object's data stops, read from the object
            // header. header is set anew for each field in the loop.
            int header, end = SafeParcelReader.validateObjectHeader(parcel);
            // A field missing from the parcel keeps its default, so zze then gets 0 or null.
            int intValue = 0;
            byte[] bytes = null;
            while (parcel.dataPosition() < end) {
                header = parcel.readInt();
                // The low 16 bits of a field header hold the field id. Because of continue, only
                // ids other than 1 and 2 reach skipUnknownField.
                switch (0xFFFF & header) {
                    case 1: {
                        intValue = SafeParcelReader.readInt(parcel, header);
                        continue;
                    }
                    case 2: {
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                        continue;
                    }
                }
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            // Requires the position to stop exactly at end, or the reader throws.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zze(intValue, bytes);
        }

        @Override
        public final Object[] newArray(int size) {
            return new zze[size];
        }
    }
