package unnamed;

/**
 * Stand-in for the Google Mobile Ads internal service ServiceImplFactory makes.
 */
public final class ServiceImpl {
}
