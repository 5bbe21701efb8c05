package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the Google Mobile Ads binder stub of NativeAdClickHandler (not served here): asInterface gives the
 * local object for a binder of this process, else a proxy of the remote one.
 */
public abstract class NativeAdEventListenerStub extends AbstractStub implements NativeAdClickHandler {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener";

    protected NativeAdEventListenerStub() {
        super(DESCRIPTOR);
    }

    public static NativeAdClickHandler asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof NativeAdClickHandler) {
            return (NativeAdClickHandler) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends BaseRemoteProxy implements NativeAdClickHandler {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
