package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the Google Mobile Ads binder stub of PublisherAdViewLoadedListener (not served here): asInterface gives the
 * local object for a binder of this process, else a proxy of the remote one.
 */
public abstract class AdLoadListenerStub extends AbstractStub implements PublisherAdViewLoadedListener {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.IOnPublisherAdViewLoadedListener";

    protected AdLoadListenerStub() {
        super(DESCRIPTOR);
    }

    public static PublisherAdViewLoadedListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof PublisherAdViewLoadedListener) {
            return (PublisherAdViewLoadedListener) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends BaseRemoteProxy implements PublisherAdViewLoadedListener {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
