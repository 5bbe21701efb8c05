package unnamed;

import android.os.IBinder;

/**
 * Stands in for the Google Mobile Ads proxy of GassService (not served here): the remote side's binder.
 */
public final class GassServiceProxy extends BaseRemoteProxy implements GassService {
    public GassServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.gass.internal.IGassService");
    }
}
