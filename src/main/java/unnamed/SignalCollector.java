/*
 * Holds the set of signal ids to report and passes it to the SignalSource when the position
 * changes. collectSignals asks the source for a Bundle, with this object as its callback.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;

public final class SignalCollector implements PositionCallback {
    public final Context context;
    public final SignalSource signalSource;
    public final HashSet<SignalId> pendingSignalIds = new HashSet<>();

    public SignalCollector(Context context, SignalSource signalSource) {
        this.context = context;
        this.signalSource = signalSource;
    }

    @Override
    public final synchronized void onPositionChanged(int position) {
        // Every position except 3 reports the current ids.
        if (position != 3) {
            this.signalSource.reportSignals(this.pendingSignalIds);
        }
    }

    public final synchronized void setSignalIds(HashSet<SignalId> set) {
        // Copies the given set, so later changes to the caller's set have no effect here.
        this.pendingSignalIds.clear();
        this.pendingSignalIds.addAll(set);
    }

    public final Bundle collectSignals() {
        return this.signalSource.collect(this.context, this);
    }
}
