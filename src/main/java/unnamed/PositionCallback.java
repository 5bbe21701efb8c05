/*
 * Single-method callback that is passed an int position when a position changes.
 */
package unnamed;

public interface PositionCallback {
  void onPositionChanged(int position);
}
