package unnamed;

public final class ProviderFactory3 implements Supplier {
    public final ProviderSource<EventContext> firstProvider;
    public final ProviderSource<AdEventDispatcher> secondProvider;
    public final ProviderSource<EventReporter> thirdProvider;

    public ProviderFactory3(ProviderSource<EventContext> first, ProviderSource<AdEventDispatcher> second, ProviderSource<EventReporter> third) {
        firstProvider = first;
        secondProvider = second;
        thirdProvider = third;
    }

    @Override
    public final Object get() {
        return new EventHandlerSet(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
