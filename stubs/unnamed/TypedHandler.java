package unnamed;

/**
 * Stands in for a Google Mobile Ads typed handler (not served here), named as a type only.
 */
public interface TypedHandler<A, B> {
}
