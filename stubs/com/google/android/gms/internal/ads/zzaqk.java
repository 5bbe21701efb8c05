package com.google.android.gms.internal.ads;

/**
 * Stand-in for Google Mobile Ads' internal zzaqk (ad request info; not served here): named as a type only.
 */
public final class zzaqk {
}
