package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for material's SnackbarManager (package-private in material 1.6.0): a touch on a snackbar
 * pauses its timeout and letting go restores it, so the snackbar is dismissed a full long duration
 * later.
 */
public class SnackbarTimeoutManager {
    public static SnackbarTimeoutManager instance;
    private static final int LONG_DURATION_MS = 2750;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Callback> paused = new HashSet<>();

    public synchronized void pauseTimeout(Callback callback) {
        if (callback != null && paused.add(callback)) {
            handler.removeCallbacksAndMessages(callback);
        }
    }

    public synchronized void restoreTimeout(Callback callback) {
        if (paused.remove(callback)) {
            handler.postAtTime(() -> callback.dismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT),
                    callback, SystemClock.uptimeMillis() + LONG_DURATION_MS);
        }
    }

    public interface Callback {
        void dismiss(int event);
    }
}
