package unnamed;

/**
 * Stands in for a Google Mobile Ads listener action (not served here): passes a load error on.
 */
public final class AdLoadErrorConsumer implements ListenerAction<AdRequestListener> {
    private final AdLoadError error;

    public AdLoadErrorConsumer(AdLoadError error) {
        this.error = error;
    }

    @Override
    public void apply(AdRequestListener listener) {
        listener.onAdLoadError(error);
    }
}
