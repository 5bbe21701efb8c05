package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Mobile Ads' internal zzuj (AdSizeParcel; not served here): a parcel that carries
 * nothing, since no ad server reads it here.
 */
public final class zzuj implements Parcelable {
    public static final Parcelable.Creator<zzuj> CREATOR = new Parcelable.Creator<zzuj>() {
        @Override
        public zzuj createFromParcel(Parcel source) {
            return new zzuj();
        }

        @Override
        public zzuj[] newArray(int size) {
            return new zzuj[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
