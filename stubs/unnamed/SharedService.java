package unnamed;

/**
 * Stand-in for the Google Mobile Ads internal service type NullableProvider provides.
 */
public interface SharedService {
}
