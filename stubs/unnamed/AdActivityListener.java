package unnamed;

/**
 * Stands in for the internal listener of a rewarded ad's reward event (Google Mobile Ads, not
 * served here).
 */
public interface AdActivityListener {
    void onAppEvent(EventPayload payload, String type, String extra);
}
