/*
 * Acts as a single DestroyListener that passes onDestroy on to the listeners in its set through
 * notifyListeners.
 */
package unnamed;

import java.util.Set;

public final class OnDestroyListeners extends ListenerSet<DestroyListener> implements DestroyListener {
    public OnDestroyListeners(Set<ListenerRef<DestroyListener>> initialSet) {
        super(initialSet);
    }

    @Override // unnamed.DestroyListener
    public final void onDestroy() {
        notifyListeners(DestroyListener::onDestroy);
    }
}
