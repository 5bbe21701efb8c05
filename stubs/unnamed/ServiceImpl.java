// Stand-in for the Google Mobile Ads internal service ServiceImplFactory makes.
package unnamed;

public final class ServiceImpl {
}
