package unnamed;

public final class NullableProvider implements Factory {
    public NullableProvider(ServiceModule ignored) {

    }

    @Override
    public final Object get() {
        DefaultSharedService service = DefaultSharedService.INSTANCE;
        Logger.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return (SharedService) service;
    }
}
