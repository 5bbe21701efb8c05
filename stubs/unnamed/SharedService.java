package unnamed;

/**
 * Stand-in for the Google Mobile Ads internal service type SharedServiceFactory provides.
 */
public interface SharedService {
}
