package com.google.android.gms.internal.ads;

/**
 * Stand-in for Google Mobile Ads' internal zzyw (request configuration parcel; not served here): named as a type only.
 */
public final class zzyw {
}
