package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.gass.internal.zzo;

public final class ResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int a = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    byte[] bArr = null;
    while (parcel.dataPosition() < a) {
      int readInt = parcel.readInt();
      // Only the low 16 bits of each field header pick the field: 1 holds the int, 2 the byte
      // array.
      switch (0xffff & readInt) {
        case 1:
          i = SafeParcelReader.readInt(parcel, readInt);
          break;
        case 2:
          bArr = SafeParcelReader.createByteArray(parcel, readInt);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readInt);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, a);
    // A field absent from the parcel stays at its default, 0 or null.
    return new zzo(i, bArr);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzo[i];
  }
}
