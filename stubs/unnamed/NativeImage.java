package unnamed;

/**
 * Stands in for a Google Mobile Ads native ad image (not served here), named as a type only.
 */
public interface NativeImage {
}
