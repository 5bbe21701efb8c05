package unnamed;

import android.os.IBinder;

/**
 * Stands in for the Google Mobile Ads proxy of CorrelationIdProvider (not served here): the remote side's binder.
 */
public final class CorrelationIdProviderProxy extends BaseRemoteProxy implements CorrelationIdProvider {
    public CorrelationIdProviderProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}
