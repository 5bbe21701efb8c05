package unnamed;

/**
 * Stand-in for the second Google Mobile Ads internal dependency a ConfiguredService is made with;
 * CallablePool uses it as its CallableExecutor.
 */
public interface SecondConfig {
}
