/*
 * Each get() call asks its three providers for an event context, an ad event dispatcher and a
 * reporter, and builds a new EventHandlerSet from them. Whether those parts are shared between
 * calls depends on the providers.
 */
package unnamed;

public final class EventHandlerSetFactory implements Factory {
    public final DaggerProvider<EventContext> contextProvider;
    public final DaggerProvider<AdEventDispatcher> dispatcherProvider;
    public final DaggerProvider<EventReporter> reporterProvider;

    public EventHandlerSetFactory(DaggerProvider<EventContext> context, DaggerProvider<AdEventDispatcher> dispatcher, DaggerProvider<EventReporter> reporter) {
        contextProvider = context;
        dispatcherProvider = dispatcher;
        reporterProvider = reporter;
    }

    @Override
    public final Object get() {
        return new EventHandlerSet(this.contextProvider.get(), this.dispatcherProvider.get(), this.reporterProvider.get());
    }
}
