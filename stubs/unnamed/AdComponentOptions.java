package unnamed;

/**
 * Stands in for a Google Mobile Ads ad component options (not served here), named as a type only.
 */
public interface AdComponentOptions {
}
