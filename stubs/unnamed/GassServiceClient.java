package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Stands in for the GASS (ads attestation) service client (play-services-gass, not served here):
 * a Play services client of the served BaseGmsClient, bound to the GASS service.
 */
public final class GassServiceClient extends BaseGmsClient<GassService> {
    private static final String DESCRIPTOR = "com.google.android.gms.gass.internal.IGassService";

    public GassServiceClient(Context context, Looper looper, BaseConnectionCallbacks callbacks, BaseOnConnectionFailedListener failedListener) {
        super(context, looper, 116, callbacks, failedListener, null);
    }

    public void connect() {
        checkAvailabilityAndConnect();
    }

    @Override
    protected GassService createServiceInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof GassService) {
            return (GassService) local;
        }
        return new GassServiceProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.gass.START";
    }
}
