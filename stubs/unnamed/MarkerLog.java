package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Volley's VolleyLog.MarkerLog: markers added while a request runs, logged with their
 * times when the request finishes.
 */
public final class MarkerLog {
    private final List<String> markers = new ArrayList<>();
    private boolean finished;

    public synchronized void add(String name, long threadId) {
        if (finished) {
            throw new IllegalStateException("Marker added to finished log");
        }
        markers.add("[" + threadId + "] " + name + " at " + SystemClock.elapsedRealtime() + " ms");
    }

    public synchronized void finish(String header) {
        finished = true;
        Log.d("Volley", header + " " + markers);
    }
}
