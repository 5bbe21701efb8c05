// Stand-in for the first Google Mobile Ads internal dependency an ExecutingTask is made with.
package unnamed;

public interface FirstDependency {
}
