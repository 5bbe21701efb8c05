/*
 * Receives ad lifecycle events as Binder transactions under the IAdListener descriptor and
 * forwards each one to a wrapped AdListener. dispatchTransaction maps a transaction code to one of
 * seven callbacks. Each callback calls the listener method of the same name on the thread that
 * runs the transaction.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.AdListener;

public final class AdListenerStub extends AbstractStub implements AdListenerInterface {
    /**
     * Receives every forwarded call. It is not null-checked here, so a null listener fails on the
     * first event.
     */
    public final AdListener listener;

    public AdListenerStub(AdListener listener) {
        super("com.google.android.gms.ads.internal.client.IAdListener");
        this.listener = listener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        this.listener.onAdFailedToLoad(errorCode);
    }

    @Override
    public final void onAdLeftApplication() {
        this.listener.onAdLeftApplication();
    }

    @Override
    public final void onAdOpened() {
        this.listener.onAdOpened();
    }

    @Override
    public final void onAdClicked() {
        this.listener.onAdClicked();
    }

    @Override
    public final void onAdLoaded() {
        this.listener.onAdLoaded();
    }

    @Override
    public final void onAdImpression() {
        this.listener.onAdImpression();
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Codes 1 to 7 select a callback. Only code 2 reads from data, taking one int as the error
        // code; for example, code 2 with 3 in the parcel calls onAdFailedToLoad(3).
        switch (code) {
            case 1:
                onAdClosed();
                break;
            case 2:
                onAdFailedToLoad(data.readInt());
                break;
            case 3:
                onAdLeftApplication();
                break;
            case 4:
                onAdOpened();
                break;
            case 5:
                onAdClicked();
                break;
            case 6:
                onAdLoaded();
                break;
            case 7:
                onAdImpression();
                break;
            default:
                // An unknown code writes nothing to reply and returns false to report that the
                // transaction was not handled.
                return false;
        }
        // Reached only after the callback returns without throwing, so a normal status is written
        // only for handled codes.
        reply.writeNoException();
        return true;
    }
}
