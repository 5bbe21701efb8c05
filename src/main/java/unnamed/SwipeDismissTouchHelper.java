/*
 * Sets up a snackbar's swipe-to-dismiss behavior and holds its auto-dismiss timeout while it is
 * touched. The constructor makes the view fade between 10% and 60% of the swipe distance and
 * allows swiping only from start to end. onTouchEvent pauses the timeout through a shared
 * SnackbarTimeoutManager when a press lands inside the view. It restores the timeout on release or
 * cancel and ignores every other action. The manager is created lazily on first use.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.Snackbar;

public class SwipeDismissTouchHelper {
    /**
     * Passed to the timeout manager to identify which snackbar's timeout is paused and restored.
     */
    public SnackbarTimeoutManager.Callback snackbarDismissListener;

    public SwipeDismissTouchHelper(SwipeDismissBehavior<?> swipeDismissBehavior) {
        // Fading starts after 0.1 of the swipe distance, and the view is fully transparent at 0.6.
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
        swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }

    public boolean isSnackbarLayout(View view) {
        return view instanceof Snackbar.SnackbarLayout;
    }

    public void onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            // Release and cancel restore the timeout even when the press began outside the view.
            if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
                return;
            }
            if (SnackbarTimeoutManager.instance == null) {
                SnackbarTimeoutManager.instance = new SnackbarTimeoutManager();
            }
            SnackbarTimeoutManager.instance.restoreTimeout(this.snackbarDismissListener);
            return;
        }
        // Touch coordinates are truncated to int before the bounds check.
        if (coordinatorLayout.isPointInChildBounds(view, (int) motionEvent.getX(), (int) motionEvent.getY())) {
            if (SnackbarTimeoutManager.instance == null) {
                SnackbarTimeoutManager.instance = new SnackbarTimeoutManager();
            }
            SnackbarTimeoutManager.instance.pauseTimeout(this.snackbarDismissListener);
        }
    }
}
