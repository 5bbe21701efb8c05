package unnamed;

/**
 * Stands in for a Google Mobile Ads signal id (not served here), named as a type only.
 */
public interface SignalId {
}
