/*
 * One-shot pre-draw hook that runs before the background layout draws. It converts the given
 * drawable to a bitmap using the layout, darkens it and blurs it into the layout's background.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

import app.selravio.clean.booster.battery.ui.lock.GestureUnlockActivity;

public class PreDrawBlurTask implements ViewTreeObserver.OnPreDrawListener {
    public final GestureUnlockActivity activity;
    public final Drawable drawable;

    public PreDrawBlurTask(GestureUnlockActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first means the hook runs only once, even though setting the background
        // leads to another pre-draw.
        activity.backgroundLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.backgroundLayout.buildDrawingCache();

        try {
            DrawableBitmapConverter bitmapConverter = new DrawableBitmapConverter();
            Bitmap bitmap = bitmapConverter.toBitmap(drawable, activity.backgroundLayout);

            // An empty or missing bitmap is skipped, and so is any exception from conversion or
            // blurring.
            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                BackgroundBlurHelper.blurBehindView(
                        activity.activity,
                        BackgroundBlurHelper.darkenBitmap(bitmap),
                        activity.backgroundLayout
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning true lets the current frame draw.
        return true;
    }
}
