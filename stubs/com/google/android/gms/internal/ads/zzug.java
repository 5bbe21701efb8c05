package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Mobile Ads' internal zzug (AdRequestParcel; not served here): a parcel that carries
 * nothing, since no ad server reads it here.
 */
public final class zzug implements Parcelable {
    public static final Parcelable.Creator<zzug> CREATOR = new Parcelable.Creator<zzug>() {
        @Override
        public zzug createFromParcel(Parcel source) {
            return new zzug();
        }

        @Override
        public zzug[] newArray(int size) {
            return new zzug[size];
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
