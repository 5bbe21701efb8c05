package unnamed;

/**
 * Stand-in for the first Google Mobile Ads internal dependency an ExecutingTask is made with.
 */
public interface FirstDependency {
}
