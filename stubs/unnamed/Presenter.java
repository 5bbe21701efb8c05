// Stand-in for the Google Mobile Ads internal whose work WeakTargetRunner runs while it is alive.
package unnamed;

public interface Presenter {
    void execute();
}
