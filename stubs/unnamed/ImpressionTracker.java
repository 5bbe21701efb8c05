package unnamed;

/**
 * Stands in for the impression tracker of Google Mobile Ads (not served here): the listener told
 * of each impression.
 */
public final class ImpressionTracker {
    public ImpressionHandler handler;
}
