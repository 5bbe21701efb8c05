/*
 * Stateless factory reached through one shared INSTANCE. Each get() returns a new ServiceImpl, so
 * results are not shared.
 */
package unnamed;

public final class ServiceImplFactory implements Factory {
    public static final ServiceImplFactory INSTANCE = new ServiceImplFactory();

    public static ServiceImplFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new ServiceImpl();
    }
}
