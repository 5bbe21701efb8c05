package unnamed;

import android.os.Bundle;

/**
 * Stands in for a signal listener of Google Mobile Ads (not served here).
 */
public interface SignalListener {
    void putSignals(String key, Bundle signals);
}
