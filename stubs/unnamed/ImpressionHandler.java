package unnamed;

/**
 * Stands in for the impression listener of Google Mobile Ads (not served here).
 */
public interface ImpressionHandler {
    void notifyImpression();
}
