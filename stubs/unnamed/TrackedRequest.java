package unnamed;

/**
 * Stand-in for Volley's Request as DelayedLogTask sees it: a request with its event log.
 */
public class TrackedRequest {
    public final MarkerLog eventLog = new MarkerLog();
}
