/*
 * Builds a dimmed, blurred backdrop for a view and checks the usage-stats app-op. darkenBitmap
 * enlarges the centre of a bitmap and dims it. blurBehindView takes the part of a source bitmap
 * behind a view at one-eighth size, blurs it and sets it as the view's background. PreDrawBlurTask
 * chains the two in that order.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class BackgroundBlurHelper {
    public static boolean hasUsageStatsPermission(Context context) {
        // API level 19 and below count as granted without asking AppOpsManager.
        if (Build.VERSION.SDK_INT <= 19) {
            return true;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");

            appOpsManager.checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName);
            // Only mode 0, MODE_ALLOWED, counts as granted; any lookup exception falls through to
            // false.
            return appOpsManager.checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName) == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void blurBehindView(Context context,Bitmap recentsBitmap,View view){
        if(recentsBitmap==null){
            return ;
        }
        if(null==view){
            return;
        }

        if(view.getMeasuredWidth()!=0 && view.getMeasuredHeight()!=0){
            try{
                long startTime = System.currentTimeMillis();
                // A 1080 x 1920 view gives a 135 x 240 copy; a side under 8 px gives 0, so
                // createBitmap throws and the empty catch leaves the background unchanged.
                int bgTempWidth =(int) (view.getMeasuredWidth()/8) ;
                int bgTempHeight =(int) (view.getMeasuredHeight()/8) ;

                // 根据以上条件创建一个Bitmap
                Bitmap newBitmap = Bitmap.createBitmap(bgTempWidth, bgTempHeight,
                        Bitmap.Config.RGB_565);

                // Draw the source bitmap scaled down to 1/8 at the view's position
                Canvas canvas = new Canvas(newBitmap);
                // Translating and then scaling maps source point (left, top) to the origin, so
                // only the region behind the view is drawn: a left of 80 becomes 80 x 0.125 - 10 =
                // 0.
                canvas.translate(-view.getLeft() /8.0f, -view.getTop() /8.0f);
                canvas.scale(0.125f, 0.125f);
                Paint paint = new Paint();
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(recentsBitmap, 0, 0, paint);

                Bitmap bkgBlurBitmap = AppUtils.blurBitmap(newBitmap, (int)50.0f, true);
                Drawable drawable = new BitmapDrawable(context.getResources(), bkgBlurBitmap);
                view.setBackgroundDrawable(drawable);
            }catch (Exception e){
            }
        }
    }


    public static Bitmap darkenBitmap(Bitmap bm) {
        // Crops the middle half and scales it 2.5 times: a 400 x 800 source gives a 199 x 399
        // crop, about 498 x 998 after scaling; sides under 4 px make createBitmap throw.
        int left = bm.getWidth() / 4;
        int Top = bm.getHeight() / 4;
        final Matrix mat = new Matrix();
        mat.postScale(2.5f, 2.5f);
        final int width = bm.getWidth() / 2 - 1;
        final int height = bm.getHeight() / 2 - 1;
        Bitmap reflectionImage = Bitmap.createBitmap(bm, left, Top, width, height, mat, true);
        final Bitmap bitmapWithReflection = Bitmap.createBitmap(reflectionImage.getWidth(), reflectionImage.getHeight(), Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmapWithReflection);

        Paint defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);
        final ColorMatrix cm = new ColorMatrix();
        final ColorMatrix cmoffset = new ColorMatrix();
        // Scale the RGB channels down to darken the image
        float colornum = 1.0f * 85 / 127;

        cm.reset();
        cm.setScale(colornum, colornum, colornum, 1);

        cmoffset.reset();
        cmoffset.postConcat(cm);

        ColorFilter modsetcm = new ColorMatrixColorFilter(cmoffset);
        defaultPaint.setColorFilter(modsetcm);

        canvas.drawBitmap(reflectionImage, 0, 0, defaultPaint);
        return bitmapWithReflection;
    }
}
