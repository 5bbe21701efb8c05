package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawableBitmapConverter {

    public Bitmap toBitmap(Drawable drawable, LinearLayout layout) {

//        Create a bitmap from the drawable object
        Bitmap originalBitmap = Bitmap.createBitmap(20, 20,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originalBitmap);
        drawable.setBounds(0, 0, 20, 20);
        drawable.draw(canvas);

//        Array to hold pixels
        int size = 20 * 20;
        int[] pixels = new int[size];

//        Iterate over pixels to remove noise (null)
        int k = 0;
//        List to hold null pixel index;
        List<Integer> nullIndices = new ArrayList<Integer>();

//        check for the null pixels
        for (int row = 0; row < originalBitmap.getHeight(); row++) {
            for (int col = 0; col < originalBitmap.getWidth(); col++) {
                int pixel = originalBitmap.getPixel(col, row);
                int alpha = Color.alpha(pixel);

//              Alpha channel less than 200 means transparent
                if (alpha < 200) {
                    nullIndices.add(k);
                }
//                See is there any null pixel in between non null pixels
                else if (nullIndices.size() > 0) {
//                  If yes, replace all the null pixels with right side non-null pixel
                    for (Integer nullIndex : nullIndices) {
                        pixels[nullIndex] = pixel;
                    }
                    nullIndices.clear();
                    pixels[k] = pixel;
                } else {
//                    Add current non-null pixel to pixels array
                    pixels[k] = pixel;
                }
                k++;
            }
        }

        int width = layout.getWidth();
        int height = layout.getHeight();

        if (layout.getWidth() == 0)
            width = AppUtils.dpToPx(30.0F);

        if (layout.getHeight() == 0)
            height = AppUtils.dpToPx(30.0F);

        Bitmap reducedBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);

        Canvas reducedCanvas = new Canvas(reducedBitmap);
        RectF rect = new RectF(0, 0, width, height);
        Bitmap finalBitmap = Bitmap.createBitmap(pixels, 20, 20,
                Bitmap.Config.RGB_565);
        reducedCanvas.drawBitmap(finalBitmap, null, rect, null);

        return reducedBitmap;
    }
}
