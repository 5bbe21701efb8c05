package unnamed;

/**
 * Stands in for a Google Mobile Ads event context (not served here), named as a type only.
 */
public interface EventContext {
}
