/*
 * Builds a new OnDestroyListeners on each get(), from the set of DestroyListener references the
 * provider returns at that moment.
 */
package unnamed;

import java.util.Set;

public final class OnDestroyListenersFactory implements Factory {
    public final DaggerProvider<Set<ListenerRef<DestroyListener>>> providers;

    public OnDestroyListenersFactory(DaggerProvider<Set<ListenerRef<DestroyListener>>> provider) {
        this.providers = provider;
    }

    @Override
    public final Object get() {
        return new OnDestroyListeners(this.providers.get());
    }
}
