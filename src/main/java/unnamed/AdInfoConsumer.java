package unnamed;

import com.google.android.gms.internal.ads.zzaqk;

public final class AdInfoConsumer implements ListenerAction<AdRequestListener> {
    public final zzaqk info;

    public AdInfoConsumer(zzaqk info) {
        this.info = info;
    }

    /**
     * Passes the request info on to the listener.
     */
    @Override
    public final void apply(AdRequestListener listener) {
        listener.onRequestInfo(this.info);
    }
}
