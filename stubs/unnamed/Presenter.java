package unnamed;

/**
 * Stand-in for the Google Mobile Ads internal whose work WeakTargetRunner runs while it is alive.
 */
public interface Presenter {
    void execute();
}
