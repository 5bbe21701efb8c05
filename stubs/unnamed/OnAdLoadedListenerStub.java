package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the Google Mobile Ads binder stub of AdLoadedHandler (not served here): asInterface gives the
 * local object for a binder of this process, else a proxy of the remote one.
 */
public abstract class OnAdLoadedListenerStub extends AbstractStub implements AdLoadedHandler {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener";

    protected OnAdLoadedListenerStub() {
        super(DESCRIPTOR);
    }

    public static AdLoadedHandler asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof AdLoadedHandler) {
            return (AdLoadedHandler) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends BaseRemoteProxy implements AdLoadedHandler {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
