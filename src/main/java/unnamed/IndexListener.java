/*
 * Single-method callback that is handed the new index through onIndexChanged.
 */
package unnamed;

public abstract interface IndexListener {
    public abstract void onIndexChanged(int index);
}
