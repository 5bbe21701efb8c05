package unnamed;

/**
 * Stands in for a Google Mobile Ads ad item listener (not served here), named as a type only.
 */
public interface AdItem {
}
