/*
 * Fans ad request events out to the registered AdRequestListener set. Each callback wraps its
 * argument in a consumer object and hands it to the inherited notifyListeners together with the
 * set given at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqk;

import java.util.Set;

public final class AdEventBroadcaster extends ListenerSet<AdRequestListener> implements AdRequestListener {

    public AdEventBroadcaster(Set<ListenerRef<AdRequestListener>> set) {
        super(set);
    }

    @Override
    public final void onRequestInfo(zzaqk requestInfo) {
        notifyListeners(new AdInfoConsumer(requestInfo));
    }

    @Override
    public final void onAdLoadError(AdLoadError loadAdError) {
        notifyListeners(new AdLoadErrorConsumer(loadAdError));
    }
}
