package unnamed;

/**
 * Stands in for the destroy listener of Google Mobile Ads (not served here).
 */
public interface DestroyListener {
    void onDestroy();
}
