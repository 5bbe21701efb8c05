package unnamed;

public final class ProviderFactory3 implements Factory {
    public final DaggerProvider<EventContext> firstProvider;
    public final DaggerProvider<AdEventDispatcher> secondProvider;
    public final DaggerProvider<EventReporter> thirdProvider;

    public ProviderFactory3(DaggerProvider<EventContext> first, DaggerProvider<AdEventDispatcher> second, DaggerProvider<EventReporter> third) {
        firstProvider = first;
        secondProvider = second;
        thirdProvider = third;
    }

    @Override
    public final Object get() {
        return new EventHandlerSet(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
