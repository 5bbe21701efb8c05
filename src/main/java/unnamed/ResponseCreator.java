/*
 * Parcelable creator that rebuilds a zzo from a parcel in the SafeParcel layout. It reads the
 * header to find the end offset, then reads fields until that offset.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.gass.internal.zzo;

public final class ResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    byte[] data = null;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The low 16 bits of each field header give the field id: 1 is the version int and 2 is the
      // byte array. Other ids are skipped, and absent fields stay 0 or null.
      switch (0xffff & readInt) {
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, readInt);
          break;
        case 2:
          data = SafeParcelReader.createByteArray(parcel, readInt);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readInt);
          break;
      }
    }
    // ensureAtEnd checks that the loop stopped exactly at the end offset given by the header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzo(versionCode, data);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzo[i];
  }
}
