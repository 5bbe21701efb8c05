package unnamed;

public final class ProviderFactory implements Supplier {
    public final ProviderSource<AppInfo> provider;

    public ProviderFactory(ProviderModule module, ProviderSource<AppInfo> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        AppInfo appInfo = this.provider.get();
        ListenerRef<AppInfo> listenerRef = new ListenerRef<>(appInfo, ListenerExecutors.defaultExecutor);
        ProvisionChecks.checkNotNull(listenerRef, "Cannot return null from a non-@Nullable @Provides method");
        return listenerRef;
    }
}
