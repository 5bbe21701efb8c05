package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Mobile Ads' internal zzagz (the instream ad options parcel; not served here): a parcel that carries
 * nothing, since no ad server reads it here.
 */
public final class zzagz implements Parcelable {
    public static final Parcelable.Creator<zzagz> CREATOR = new Parcelable.Creator<zzagz>() {
        @Override
        public zzagz createFromParcel(Parcel source) {
            return new zzagz();
        }

        @Override
        public zzagz[] newArray(int size) {
            return new zzagz[size];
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
