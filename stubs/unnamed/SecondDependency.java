// Stand-in for the second Google Mobile Ads internal dependency an ExecutingTask is made with.
package unnamed;

public interface SecondDependency {
}
