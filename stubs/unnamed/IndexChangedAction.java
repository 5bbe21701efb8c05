package unnamed;

/**
 * Stands in for a Google Mobile Ads listener action (not served here): passes the new index on.
 */
public final class IndexChangedAction implements ListenerAction<IndexListener> {
    private final int index;

    public IndexChangedAction(int index) {
        this.index = index;
    }

    @Override
    public void apply(IndexListener listener) {
        listener.onIndexChanged(index);
    }
}
