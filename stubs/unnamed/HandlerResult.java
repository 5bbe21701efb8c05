package unnamed;

/**
 * Stands in for a Google Mobile Ads handler result (not served here), named as a type only.
 */
public interface HandlerResult {
}
