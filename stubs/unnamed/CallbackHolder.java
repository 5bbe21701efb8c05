package unnamed;

/**
 * Stands in for an ad of Google Mobile Ads (not served here) with the remote callback set on it,
 * if any.
 */
public final class CallbackHolder {
    public RemoteAdListener callback;
}
