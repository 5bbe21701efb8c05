package unnamed;

import android.os.RemoteException;

/**
 * Stands in for a Google Mobile Ads listener action (not served here): tells the listener of the
 * ad's impression.
 */
public final class StreamWriterConsumer implements ListenerAction<AppEventCallback> {
    public static final StreamWriterConsumer INSTANCE = new StreamWriterConsumer();

    @Override
    public void apply(AppEventCallback listener) throws RemoteException {
        listener.onAdImpression();
    }
}
