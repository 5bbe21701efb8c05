package unnamed;

/**
 * Stands in for an ad load error of Google Mobile Ads (not served here), named as a type only.
 */
public final class AdLoadError {
}
