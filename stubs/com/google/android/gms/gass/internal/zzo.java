package com.google.android.gms.gass.internal;

/**
 * Stand-in for the GASS (ads attestation) parcel zzo (play-services-gass, not served here): a
 * version and a byte payload, as unnamed.ResponseCreator builds it.
 */
public final class zzo {
    public final int versionCode;
    public final byte[] data;

    public zzo(int versionCode, byte[] data) {
        this.versionCode = versionCode;
        this.data = data;
    }
}
