/*
 * Receives the Binder callback that reports a loaded unified native ad and passes it to
 * onUnifiedNativeAdLoaded, which a subclass implements. asInterface turns a binder into a
 * listener, using the local object when the descriptor lookup returns a matching one and wrapping
 * any other binder in a proxy. dispatchTransaction handles only code 1. It reads one binder,
 * converts it the same way into an ad interface, makes the call, then writes a no-exception
 * header; every other code returns false.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class UnifiedNativeAdLoadedListenerStub extends AbstractStub
        implements UnifiedNativeAdLoadedListener {

    public UnifiedNativeAdLoadedListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
    }

    public static UnifiedNativeAdLoadedListener asInterface(IBinder iBinder) {
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
        if (iInterface instanceof UnifiedNativeAdLoadedListener) {
            return (UnifiedNativeAdLoadedListener) iInterface;
        }
        return new UnifiedNativeAdLoadedListenerProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        UnifiedNativeAdInterface iUnifiedNativeAd = null;
        // Code 1 is the only handled transaction; all others fall through to return false without
        // touching reply.
        if (code == 1) {
            IBinder iBinder = data.readStrongBinder();
            // A null binder passes null to the callback rather than a proxy.
            if (iBinder == null) {
                iUnifiedNativeAd = null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
                if (iInterface instanceof UnifiedNativeAdInterface) {
                    iUnifiedNativeAd = (UnifiedNativeAdInterface) iInterface;
                } else {
                    iUnifiedNativeAd = new UnifiedNativeAdProxy(iBinder);
                }
            }
            this.onUnifiedNativeAdLoaded(iUnifiedNativeAd);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
