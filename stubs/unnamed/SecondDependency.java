package unnamed;

/**
 * Stand-in for the second Google Mobile Ads internal dependency an ExecutingTask is made with.
 */
public interface SecondDependency {
}
