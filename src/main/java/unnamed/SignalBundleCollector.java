/*
 * Merges signal bundles into one shared Bundle and notifies the listeners through onAction after
 * each merge. getSignalsBundle returns a copy, and both methods lock on the same instance.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class SignalBundleCollector extends ListenerSet<AdEventListener> implements SignalListener {
    public Bundle signals = new Bundle();

    public SignalBundleCollector(Set<ListenerRef<AdEventListener>> set) {
        super(set);
    }

    public final synchronized Bundle getSignalsBundle() {
        return new Bundle(this.signals);
    }

    @Override
    public final synchronized void putSignals(String key, Bundle bundle) {
        this.signals.putAll(bundle);
        notifyListeners(AdEventListener::onAction);
    }
}
