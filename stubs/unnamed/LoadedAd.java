package unnamed;

/**
 * Stands in for a loaded ad of Google Mobile Ads (not served here) with the listener told when it
 * loads.
 */
public final class LoadedAd {
    public final AdEventListener eventHandler;

    public LoadedAd(AdEventListener eventHandler) {
        this.eventHandler = eventHandler;
    }
}
