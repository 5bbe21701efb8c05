/*
 * Shows the images of one similar-image group in a three-column grid. Each cell is a FrameLayout
 * holding a Glide-loaded picture and a tappable selection overlay. setPosition picks a group from
 * SimilarImageStore.groups, and refreshGrid queues rebuildGrid, which sizes the view by its row
 * count and adds one cell per image. Tapping an overlay toggles the image's selected flag and
 * records the group in SimilarImageStore.deleteGroups. It also updates the host SimilarActivity's
 * selectedCount and clean button, so the context must be a SimilarActivity.
 */
package app.selravio.clean.booster.battery.similar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.SimilarActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import unnamed.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.ImageGroup;
import unnamed.ImageItem;
import unnamed.SimilarImageStore;

public abstract class NineGridLayout extends ViewGroup {

    /**
     * Used as both the horizontal and the vertical gap between cells.
     */
    public static final int DEFAULT_SPACING = AppUtils.dpToPx(11);
    /**
     * After setPosition this is the same list object as imageGroup.images, so flags written
     * through either reach the same items.
     */
    public List<ImageItem> items = new ArrayList<>();
    public ImageGroup imageGroup;
    public Context context;
    public int spacing = DEFAULT_SPACING;
    /**
     * Both this and itemSize are set only in onLayout, so they are zero until the first layout
     * pass.
     */
    public int layoutWidth;
    public int itemSize;
    public int rowCount;
    public int columnCount;

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NineGridLayout(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Cells are placed by calling layout() directly, because onLayout only records the width.
     * Positions are fixed when the cell is built and change only on the next rebuild.
     */
    private void addCell(final int position) {

        // Example: width 1000 and spacing 33 give (1000 - 66) / 3 = 311.
        int cellSize = (layoutWidth - 2 * spacing) / 3;
        int[] loc = new int[2];

        // Finds the row and column of position, the same as position / 3 and position % 3. The
        // break leaves only the inner loop, but no later index can match.
        for (int y = 0; y < rowCount; y++) {
            for (int x = 0; x < columnCount; x++) {
                int index = y * columnCount + x;
                if (index == position) {
                    loc[0] = y;
                    loc[1] = x;
                    break;
                }
            }
        }
        // Example: position 4 is row 1, column 1, so left = top = 311 + 33 = 344.
        int left = loc[1] * (cellSize + spacing);
        int top = loc[0] * (cellSize + spacing);
        int right = left + cellSize;
        int bottom = top + cellSize;

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.layout(left, top, right, bottom);

        ImageView imageView = new ImageView(context);
        imageView.layout(0, 0, cellSize, cellSize);

        // load the image with a 300 ms cross-fade, center-cropped
        Glide.with(BaseApplication.appContext).load(items.get(position).path).transition(DrawableTransitionOptions.withCrossFade(300)).centerCrop().into(imageView);

        frameLayout.addView(imageView);

        final ImageView check = new ImageView(context);
        check.layout(0, 0, cellSize, cellSize);
        check.setScaleType(ImageView.ScaleType.CENTER_CROP);
        check.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_select));
        frameLayout.addView(check);

        // Items already selected when the grid is built make the clean button clickable. The
        // host counts them when the scan's results are shown, so a rebuild counts nothing again.
        if (items.get(position).selected) {
            check.setSelected(true);
            ((SimilarActivity) context).cleanButton.setClickable(items.get(position).selected);
        } else {
            check.setSelected(false);
        }

        // The listener captures position and this overlay, so each cell toggles only its own item.
        check.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (position != items.size()) {
                        // Deselecting clears the flag through items, and selecting sets it through
                        // imageGroup.images; after setPosition both are the same list.
                        if (items.get(position).selected) {
                            check.setSelected(false);
                            items.get(position).selected = false;
                        } else {
                            check.setSelected(true);
                            imageGroup.images.get(position).selected = true;
                            // imageGroup.selected stops the group from being added to deleteGroups
                            // twice. Deselecting all its items does not take it back out.
                            if (!imageGroup.selected) {
                                imageGroup.selected = true;
                                SimilarImageStore.deleteGroups.add(imageGroup);
                            }
                        }
                        // The clean button changes only at the 0-to-1 and 1-to-0 transitions.
                        // Example: count 1, deselect, count becomes 0, and the button is set
                        // unclickable.
                        if (items.get(position).selected) {

                            ((SimilarActivity) context).selectedCount = ((SimilarActivity) context).selectedCount + 1;
                            if (((SimilarActivity) context).selectedCount == 1) {
                                ((SimilarActivity) context).cleanButton.setClickable(items.get(position).selected);
                            }
                        } else {
                            ((SimilarActivity) context).selectedCount = ((SimilarActivity) context).selectedCount - 1;
                            if (((SimilarActivity) context).selectedCount == 0) {
                                ((SimilarActivity) context).cleanButton.setClickable(items.get(position).selected);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors are printed and the tap is otherwise ignored.
                    e.printStackTrace();
                }
            }
        });

        addView(frameLayout);
    }


    /**
     * Queued on the view's message queue instead of run inline, so a layout pass already scheduled
     * can set itemSize first. post only calls the TimerTask's run method.
     */
    public void refreshGrid() {
        post(new TimerTask() {
            @Override
            public void run() {
                rebuildGrid(NineGridLayout.this);
            }
        });
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // itemSize uses the same formula as cellSize in addCell.
        layoutWidth = r - l;
        itemSize = (layoutWidth - spacing * 2) / 3;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPosition(int position) {
        // position indexes SimilarImageStore.groups directly, so it must be in range.
        imageGroup = SimilarImageStore.groups.get(position);
        this.items = imageGroup.images;
        refreshGrid();
    }

    /**
     * Example: 7 items give 7 / 3 = 2 rows plus 1 for the remainder, so 3 rows. With itemSize 311
     * and spacing 33, the height is 311 * 3 + 2 * 33 = 999.
     */
    public static void rebuildGrid(NineGridLayout layout) {
        layout.removeAllViews();

        final int len = layout.items.size();
        layout.columnCount = 3;
        layout.rowCount = len / 3;
        if (len % 3 > 0) {
            layout.rowCount++;
        }

        // Needs the view to already have layout params from its parent.
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = layout.itemSize * layout.rowCount + (layout.rowCount - 1) * layout.spacing;
        layout.setLayoutParams(params);
        for (int i = 0; i < len; i++) {
            layout.addCell(i);
        }
    }

}
