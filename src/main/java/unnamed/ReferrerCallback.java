package unnamed;

/**
 * Receives the install referrer, or an error when it cannot be read.
 */
public interface ReferrerCallback {
    void onError();

    void onReferrer(ReferrerInfo referrerInfo);
}
