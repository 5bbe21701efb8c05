package unnamed;

/**
 * Loads the lockable apps: the whole list, or the rows matching a search.
 */
public interface LockLoader {
    void loadLockList();

    void loadPackageInfo(String query, LockInfoLoader.LoadCallback loadCallback);
}
