package unnamed;

/**
 * Stands in for an ad of Google Mobile Ads (not served here) with the ad listener set on it, if
 * any.
 */
public final class AdWrapper {
    public AdListenerInterface adListener;
}
