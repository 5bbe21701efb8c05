/*
 * Fans an index change out to the listener set by wrapping the index in an IndexChangedAction
 * passed to notifyListeners.
 */
package unnamed;

import java.util.Set;

public final class SetBroadcaster extends ListenerSet<IndexListener> implements IndexListener {
    public SetBroadcaster(Set<ListenerRef<IndexListener>> set) {
        super(set);
    }

    @Override
    public final void onIndexChanged(int index) {
        notifyListeners(new IndexChangedAction(index));
    }
}
