package com.google.android.gms.internal.ads;

/**
 * Stand-in for Google Mobile Ads' internal zzazb (VersionInfoParcel; not served here): the SDK
 * version string, field b.
 */
public final class zzazb {
    public final String b;

    public zzazb(String b) {
        this.b = b;
    }
}
