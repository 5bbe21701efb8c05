package unnamed;

import java.util.Set;

/**
 * Stands in for a Google Mobile Ads listener set (not served here) of ad item listeners.
 */
public final class AdItemListeners extends ListenerSet<AdItem> {
    public AdItemListeners(Set<ListenerRef<AdItem>> listeners) {
        super(listeners);
    }
}
