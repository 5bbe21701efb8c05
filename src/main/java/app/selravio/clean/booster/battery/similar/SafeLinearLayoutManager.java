/*
 * A LinearLayoutManager whose child layout pass swallows every exception instead of letting it
 * propagate. The single-context constructor fixes a vertical, non-reversed layout.
 */
package app.selravio.clean.booster.battery.similar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SafeLinearLayoutManager extends LinearLayoutManager {

    public SafeLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * This inflation constructor reads orientation and related settings from the XML attributes
     * instead of forcing vertical.
     */
    public SafeLinearLayoutManager(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A failure here ends this layout pass silently, with nothing logged.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
        }
    }
}
