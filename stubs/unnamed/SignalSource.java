package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;

/**
 * Stands in for a Google Mobile Ads signal source (not served here).
 */
public interface SignalSource {
    void reportSignals(HashSet<SignalId> signalIds);

    Bundle collect(Context context, PositionCallback callback);
}
