package unnamed;

/**
 * Stand-in for the Google Mobile Ads internal default SharedService, one shared instance.
 */
public final class DefaultSharedService implements SharedService {
    public static final DefaultSharedService INSTANCE = new DefaultSharedService();
}
