package unnamed;

/**
 * Stand-in for the first Google Mobile Ads internal dependency a ConfiguredService is made with.
 */
public interface FirstConfig {
}
