package unnamed;

/**
 * Stands in for the internal listener of a full-screen ad's states (Google Mobile Ads, not served
 * here).
 */
public interface AdStateListener {
    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdLeftApp();

    void onVideoEnded();
}
