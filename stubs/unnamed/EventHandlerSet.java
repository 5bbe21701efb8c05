package unnamed;

/**
 * Stands in for a Google Mobile Ads event handler set (not served here): what it is made of.
 */
public final class EventHandlerSet {
    public final EventContext context;
    public final AdEventDispatcher dispatcher;
    public final EventReporter reporter;

    public EventHandlerSet(EventContext context, AdEventDispatcher dispatcher, EventReporter reporter) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.reporter = reporter;
    }
}
