package unnamed;

import java.util.Set;

public final class OnDestroyListeners extends ListenerSet<Lifecycle> implements Lifecycle {
    public OnDestroyListeners(Set<ListenerRef<Lifecycle>> initialSet) {
        super(initialSet);
    }

    @Override // unnamed.Lifecycle
    public final void onDestroy() {
        notifyListeners(Lifecycle::onDestroy);
    }
}
