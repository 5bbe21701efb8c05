/*
 * A RecyclerView that resizes a header view as the user drags vertically. Dragging down grows the
 * header up to mMaxHeight, but only while the list is already at its top. Dragging up shrinks it
 * towards zero. A move that changes the height is consumed, so the list does not scroll during it.
 * The header must be given through setDynamicView before the first touch.
 */
package app.selravio.clean.booster.battery.similar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DynamicHeadRecyclerView extends RecyclerView {
    /**
     * Zero means not yet captured. The first onTouchEvent stores the header's current height, so
     * the header should be laid out at full size by then.
     */
    public int mMaxHeight;
    /**
     * Raw Y is in screen coordinates, so resizing the header does not shift the reference point
     * between events.
     */
    public float mLastY;
    public View mHead;

    public DynamicHeadRecyclerView(Context context) {
        this(context, null);
    }

    public DynamicHeadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicHeadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Also recorded here because a child may consume ACTION_DOWN, and then this view's
        // onTouchEvent never sees it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        try {

            if (mMaxHeight == 0)
                mMaxHeight = mHead.getHeight();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: last 500, now 520 gives deltaY 20, so the header grows by 20 px.
                    final float deltaY = ev.getRawY() - mLastY;
                    mLastY = ev.getRawY();
                    // Returning true consumes the move, so the list does not also scroll by the
                    // same distance.
                    if (adjustHeadHeight(deltaY)) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        } catch (Exception e) {
        }

        // Reached for down, up, unchanged moves and any caught exception, so normal scrolling
        // still happens.
        return super.onTouchEvent(ev);
    }

    /**
     * Returns true only when the header height changed and the move should be consumed.
     */
    public final boolean adjustHeadHeight(float delta) {
        final int curHeight = mHead.getHeight();
        if (delta > 0) // 下拉
        {
            // Example: height 100, max 150, delta 80 gives 180, which is clamped to 150.
            if (!canScrollVertically(-1) && curHeight < mMaxHeight) {
                final ViewGroup.LayoutParams params = mHead.getLayoutParams();
                params.height = Math.round(mHead.getHeight() + delta);
                if (params.height > mMaxHeight) {
                    params.height = mMaxHeight;
                }
                mHead.setLayoutParams(params);
                return true;
            }
        } else if (delta < 0) // 上拉
        {
            // Shrinking does not depend on the list's scroll position. Example: height 30, delta
            // -50 gives -20, which is clamped to 0. The method then returns false, so the list
            // scrolls with that move.
            if (curHeight > 0) {
                final ViewGroup.LayoutParams params = mHead.getLayoutParams();
                params.height = Math.round(mHead.getHeight() - Math.abs(delta));
                if (params.height < 0) {
                    params.height = 0;
                    mHead.setLayoutParams(params);
                    return false;
                } else {
                    mHead.setLayoutParams(params);
                    return true;
                }
            }
        }
        return false;
    }

    public void setDynamicView(View dynamicView) {
        mHead = dynamicView;
    }

}
