package unnamed;

/**
 * The install referrer: the referrer string, when its link was clicked and when the install
 * began (seconds).
 */
public final class ReferrerInfo {
    public final String referrer;
    public final long clickTime;
    public final long activeTime;

    public ReferrerInfo(String referrer, long clickTime, long activeTime) {
        this.referrer = referrer;
        this.clickTime = clickTime;
        this.activeTime = activeTime;
    }
}
