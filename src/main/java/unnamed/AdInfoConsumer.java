package unnamed;

import com.google.android.gms.internal.ads.zzaqk;

public final class AdInfoConsumer implements ListenerCallback {
    public final zzaqk info;

    public AdInfoConsumer(zzaqk info) {
        this.info = info;
    }

    /**
     * The listener must be an AdInfoListener, otherwise this throws ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {
        ((AdInfoListener) listener).onAdInfo(this.info);
    }
}
