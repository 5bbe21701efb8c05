package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the Google Mobile Ads binder stub of AdMetadataHandler (not served here): asInterface gives the
 * local object for a binder of this process, else a proxy of the remote one.
 */
public abstract class AdMetadataListenerStub extends AbstractStub implements AdMetadataHandler {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdMetadataListener";

    protected AdMetadataListenerStub() {
        super(DESCRIPTOR);
    }

    public static AdMetadataHandler asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof AdMetadataHandler) {
            return (AdMetadataHandler) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends BaseRemoteProxy implements AdMetadataHandler {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
