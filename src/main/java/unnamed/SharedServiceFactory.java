/*
 * Returns DefaultSharedService.INSTANCE on every get call, so all users share one instance; the
 * ServiceModule argument is not kept.
 */
package unnamed;

public final class SharedServiceFactory implements Factory {
    public SharedServiceFactory(ServiceModule ignored) {

    }

    @Override
    public final Object get() {
        DefaultSharedService service = DefaultSharedService.INSTANCE;
        Logger.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
