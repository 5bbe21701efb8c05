package unnamed;

import java.util.Set;

public final class OnDestroyListenersFactory implements Factory {
    public final DaggerProvider<Set<ItemProvider<DestroyListener>>> providers;

    public OnDestroyListenersFactory(DaggerProvider<Set<ItemProvider<DestroyListener>>> provider) {
        this.providers = provider;
    }

    @Override
    public final Object get() {
        return new OnDestroyListeners(this.providers.get());
    }
}
