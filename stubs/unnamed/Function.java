package unnamed;

/**
 * Stands in for the Google Mobile Ads internal function type (not served here).
 */
public interface Function {
    Object apply(Object input);
}
