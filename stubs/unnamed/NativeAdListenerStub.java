package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the Google Mobile Ads binder stub of NativeAdHandler (not served here): asInterface gives the
 * local object for a binder of this process, else a proxy of the remote one.
 */
public abstract class NativeAdListenerStub extends AbstractStub implements NativeAdHandler {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener";

    protected NativeAdListenerStub() {
        super(DESCRIPTOR);
    }

    public static NativeAdHandler asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof NativeAdHandler) {
            return (NativeAdHandler) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends BaseRemoteProxy implements NativeAdHandler {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
