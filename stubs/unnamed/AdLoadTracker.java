package unnamed;

/**
 * Stands in for the Google Mobile Ads loader (not served here) that holds the ad it loaded last.
 */
public final class AdLoadTracker {
    public LoadedAd currentAd;
}
