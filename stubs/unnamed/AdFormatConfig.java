package unnamed;

/**
 * Stands in for the Google Mobile Ads ad configuration (not served here): its ad unit id.
 */
public final class AdFormatConfig {
    public final String adUnitId;

    public AdFormatConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
