/*
 * Supplies a ListenerRef that pairs the listener from the injected provider with DIRECT_EXECUTOR,
 * which runs work on the calling thread.
 */
package unnamed;

public final class ProviderFactory implements Factory {
    public final DaggerProvider<ProvidedListener> provider;

    public ProviderFactory(ProviderModule module, DaggerProvider<ProvidedListener> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        ProvidedListener listener = this.provider.get();
        ListenerRef<ProvidedListener> listenerRef = new ListenerRef<>(listener, ExecutorHelper.DIRECT_EXECUTOR);
        Logger.checkNotNull(listenerRef, "Cannot return null from a non-@Nullable @Provides method");
        return listenerRef;
    }
}
