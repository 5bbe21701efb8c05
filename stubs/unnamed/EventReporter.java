package unnamed;

/**
 * Stands in for a Google Mobile Ads event reporter (not served here), named as a type only.
 */
public interface EventReporter {
}
