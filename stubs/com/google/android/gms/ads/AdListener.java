package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (not served here): an ad's callbacks, each ignored
 * unless overridden. Ads never load here, so only onAdFailedToLoad is ever delivered.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
