/*
 * Writes and reads no fields, unlike the SDK's class, which parcels its options.
 */
package com.google.android.gms.ads.formats;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Mobile Ads' PublisherAdViewOptions (not served here): a parcel with no
 * options set.
 */
public final class PublisherAdViewOptions implements Parcelable {
    public static final Parcelable.Creator<PublisherAdViewOptions> CREATOR = new Parcelable.Creator<PublisherAdViewOptions>() {
        @Override
        public PublisherAdViewOptions createFromParcel(Parcel source) {
            return new PublisherAdViewOptions();
        }

        @Override
        public PublisherAdViewOptions[] newArray(int size) {
            return new PublisherAdViewOptions[size];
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
