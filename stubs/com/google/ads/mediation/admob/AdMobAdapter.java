package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter (not served here): named only as the key of its
 * network extras ("npa") in an ad request.
 */
public final class AdMobAdapter {
}
