package unnamed;

import android.os.IBinder;

/**
 * Stands in for the Google Mobile Ads proxy of RemoteAdListener (not served here): the remote side's binder.
 */
public final class RemoteAdListenerProxy extends BaseRemoteProxy implements RemoteAdListener {
    public RemoteAdListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdClickListener");
    }
}
