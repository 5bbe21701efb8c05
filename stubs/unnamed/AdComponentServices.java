package unnamed;

/**
 * Stands in for a Google Mobile Ads ad component services (not served here), named as a type only.
 */
public interface AdComponentServices {
}
