package unnamed;

/**
 * Stand-in for the Google Mobile Ads internal service StringKeyedFactory makes from its two
 * dependencies and a string key.
 */
public final class ConfiguredService {
    public final FirstConfig firstConfig;
    public final SecondConfig secondConfig;
    public final String key;

    public ConfiguredService(FirstConfig firstConfig, SecondConfig secondConfig, String key) {
        this.firstConfig = firstConfig;
        this.secondConfig = secondConfig;
        this.key = key;
    }
}
