package unnamed;

import com.google.android.gms.internal.ads.zzaqk;

import java.util.Set;

public final class AdEventBroadcaster extends BaseListenerSet<AdRequestListener> implements AdRequestListener {

    public AdEventBroadcaster(Set<ItemProvider<AdRequestListener>> set) {
        super(set);
    }

    @Override
    public final void onRequestInfo(zzaqk requestInfo) {
        forEachListener(new AdInfoConsumer(requestInfo));
    }

    @Override
    public final void onAdLoadError(AdLoadError loadAdError) {
        forEachListener(new AdLoadErrorConsumer(loadAdError));
    }
}
