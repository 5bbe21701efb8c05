package com.google.android.gms.gass.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for the GASS (ads attestation) request parcel zzc (play-services-gass, not served
 * here): version, app name and SDK version as safe-parcel fields 1, 2 and 3, the layout that
 * unnamed.ConfigCreator reads.
 */
public final class zzc extends AbstractSafeParcelable {
    private final int versionCode;
    private final String appName;
    private final String sdkVersion;

    public zzc(int versionCode, String appName, String sdkVersion) {
        this.versionCode = versionCode;
        this.appName = appName;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, versionCode);
        SafeParcelWriter.writeString(dest, 2, appName, false);
        SafeParcelWriter.writeString(dest, 3, sdkVersion, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
