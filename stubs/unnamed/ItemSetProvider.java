package unnamed;

import java.util.Set;

/**
 * Stands in for a Google Mobile Ads listener set (not served here) of ad item listeners.
 */
public final class ItemSetProvider extends ListenerSet<AdItem> {
    public ItemSetProvider(Set<ListenerRef<AdItem>> listeners) {
        super(listeners);
    }
}
