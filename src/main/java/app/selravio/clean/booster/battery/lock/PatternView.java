/*
 * Keeps the pattern in two forms that change together: the ordered list of joined cells and a 3x3
 * grid marking which cells are used. Touch handling clears both on down, grows them through
 * addCell on move and reports the list on release. onDraw reads both, plus the last touch point,
 * to paint the lines and dots. The display mode only chooses the colour.
 */
package app.selravio.clean.booster.battery.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3x3 grid of dots. The user joins dots with one drag; the listener hears the start, every
 * added cell and, on release, the whole pattern. A dot skipped over on a straight line is joined
 * too.
 */
public class PatternView extends View {

    /**
     * Cell has no equals or hashCode, so whether a cell is already used is checked through the
     * drawn grid, not by searching the list.
     */
    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * A cell is in pattern exactly when its drawn entry is true. addCell sets both, and
     * clearPattern resets both.
     */
    public final ArrayList<Cell> pattern = new ArrayList<>();
    public final boolean[][] drawn = new boolean[3][3];
    public DisplayMode displayMode = DisplayMode.Correct;
    public OnPatternListener onPatternListener;
    public boolean inProgress;
    public float touchX, touchY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    /**
     * The cell whose dot lies under the point, within a third of a cell's size, or null.
     */
    public Cell cellAt(float x, float y) {
        float w = getWidth() / 3f, h = getHeight() / 3f;
        int column = (int) (x / w), row = (int) (y / h);
        // The negative check has to be done on the floats, because casting a value such as -0.5 to
        // int gives 0, which would wrongly count as row or column 0.
        if (x < 0 || y < 0 || row > 2 || column > 2) {
            return null;
        }
        // Example: in a 300 by 300 view each cell is 100 pixels square and the hit radius is about
        // 33. The point (160, 40) falls in row 0, column 1, at 10 pixels from the centre (150, 50)
        // on each axis, which is inside the radius, so the result is cell (0, 1).
        float dx = x - (column + 0.5f) * w, dy = y - (row + 0.5f) * h;
        float radius = Math.min(w, h) / 3f;
        return dx * dx + dy * dy <= radius * radius ? new Cell(row, column) : null;
    }

    public void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            // The midpoint of two cells is itself a cell only when both coordinate sums are even.
            // For example, last (0,0) and new (2,2) sum to (4,4), so (1,1) is joined first if it
            // is unused. From (0,0) to (1,2) the sums are (1,2), so nothing is added in between.
            int rows = last.row + cell.row, columns = last.column + cell.column;
            if (rows % 2 == 0 && columns % 2 == 0 && !drawn[rows / 2][columns / 2]) {
                addCell(new Cell(rows / 2, columns / 2));
            }
        }
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        if (onPatternListener != null) {
            // Listeners get a copy, so holding on to it or changing it leaves the view's own list
            // alone.
            onPatternListener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        Cell cell = cellAt(touchX, touchY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch starts from an empty pattern. A down that misses every dot
                // leaves inProgress false, so the moves and the release of that gesture add and
                // report nothing.
                clearPattern();
                inProgress = cell != null;
                if (onPatternListener != null) {
                    if (inProgress) {
                        onPatternListener.onPatternStart();
                    } else {
                        onPatternListener.onPatternCleared();
                    }
                }
                if (inProgress) {
                    addCell(cell);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && cell != null && !drawn[cell.row][cell.column]) {
                    addCell(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    if (onPatternListener != null) {
                        onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                clearPattern();
                break;
        }
        // Redrawing on every event lets the trailing line follow the finger even when no cell was
        // added. Returning true keeps the later events of the gesture coming to this view.
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth() / 3f, h = getHeight() / 3f;
        // Dots have a radius of one eighth of the smaller cell side, and the stroke is half that.
        // In a 300-pixel square view this gives 12.5 and 6.25 pixels.
        float radius = Math.min(w, h) / 8f;
        int color = displayMode == DisplayMode.Wrong ? 0xFFE53935 : 0xFF43A047;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1), to = pattern.get(i);
            canvas.drawLine((from.column + 0.5f) * w, (from.row + 0.5f) * h,
                    (to.column + 0.5f) * w, (to.row + 0.5f) * h, paint);
        }
        if (inProgress) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine((last.column + 0.5f) * w, (last.row + 0.5f) * h, touchX, touchY, paint);
        }
        // Dots are painted after the lines so they sit on top; unused dots are white.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                paint.setColor(drawn[row][column] ? color : 0xFFFFFFFF);
                canvas.drawCircle((column + 0.5f) * w, (row + 0.5f) * h, radius, paint);
            }
        }
    }
}
