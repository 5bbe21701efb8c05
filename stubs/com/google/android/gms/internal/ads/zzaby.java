package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Mobile Ads' internal zzaby (NativeAdOptionsParcel; not served here): a parcel that carries
 * nothing, since no ad server reads it here.
 */
public final class zzaby implements Parcelable {
    public static final Parcelable.Creator<zzaby> CREATOR = new Parcelable.Creator<zzaby>() {
        @Override
        public zzaby createFromParcel(Parcel source) {
            return new zzaby();
        }

        @Override
        public zzaby[] newArray(int size) {
            return new zzaby[size];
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
