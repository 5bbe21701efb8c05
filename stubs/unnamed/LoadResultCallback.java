package unnamed;

/**
 * Stands in for the Google Mobile Ads callback (not served here) of a load's result.
 */
public interface LoadResultCallback {
    void onSuccess(Object result);

    void onFailure();
}
