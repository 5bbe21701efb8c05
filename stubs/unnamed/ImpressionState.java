package unnamed;

/**
 * Stands in for the ad state of Google Mobile Ads (not served here) that holds its impression
 * tracker, when one is set.
 */
public final class ImpressionState {
    public ImpressionTracker tracker;
}
