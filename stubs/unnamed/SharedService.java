// Stand-in for the Google Mobile Ads internal service type NullableProvider provides.
package unnamed;

public interface SharedService {
}
