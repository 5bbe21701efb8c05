package unnamed;

/**
 * Stands in for an ad-event observer of Google Mobile Ads (not served here).
 */
public interface AdEventObserver {
    void onAdEvent();
}
