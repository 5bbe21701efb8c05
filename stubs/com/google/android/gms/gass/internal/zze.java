package com.google.android.gms.gass.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import unnamed.AdSignal;
import unnamed.GassParcelCreator;

/**
 * Stand-in for the GASS (ads attestation) response parcel zze (play-services-gass, not served
 * here): version and the encoded signal as safe-parcel fields 1 and 2, read by
 * unnamed.GassParcelCreator; e() gives the signal.
 */
public final class zze extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zze> CREATOR = new GassParcelCreator();

    private final int versionCode;
    private final byte[] signal;

    public zze(int versionCode, byte[] signal) {
        this.versionCode = versionCode;
        this.signal = signal;
    }

    public AdSignal e() {
        return new AdSignal(0L, signal);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, versionCode);
        SafeParcelWriter.writeByteArray(dest, 2, signal, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
