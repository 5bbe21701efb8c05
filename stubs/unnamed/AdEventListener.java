package unnamed;

/**
 * Stands in for an internal ad-event listener of Google Mobile Ads (not served here): each event
 * is ignored unless overridden.
 */
public abstract class AdEventListener {
    public void onAction() {
    }

    public void onAdLoaded() {
    }
}
