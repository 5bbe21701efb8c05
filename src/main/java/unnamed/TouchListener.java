/*
 * Callback pair: one method resets state and the other receives forwarded MotionEvents.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchListener {
    void onReset();
    void onTouchEvent(MotionEvent ev);
}
