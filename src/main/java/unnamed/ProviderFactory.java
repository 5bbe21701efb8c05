package unnamed;

public final class ProviderFactory implements Factory {
    public final DaggerProvider<AppInfo> provider;

    public ProviderFactory(ProviderModule module, DaggerProvider<AppInfo> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        AppInfo appInfo = this.provider.get();
        ListenerRef<AppInfo> listenerRef = new ListenerRef<>(appInfo, ExecutorHelper.DIRECT_EXECUTOR);
        Logger.checkNotNull(listenerRef, "Cannot return null from a non-@Nullable @Provides method");
        return listenerRef;
    }
}
