package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the photos of the media store and groups those that look alike: two photos are alike when
 * their difference hashes differ in at most MAX_DISTANCE of 64 bits. Each photo is compared with
 * the first photo of every group found so far. Groups of two or more go to SimilarImageStore, all
 * but their first photo selected.
 */
public class SimilarScanTask implements Runnable {

    public static final int MAX_DISTANCE = 10;

    @Override
    public void run() {
        List<ImageGroup> found = new ArrayList<>();
        List<Long> hashes = new ArrayList<>();
        Cursor cursor = MediaStore.Images.Media.query(Utils.getApp().getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE},
                null, null, MediaStore.Images.Media.DATE_ADDED);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                Long hash = hash(path);
                if (hash == null) {
                    continue;
                }
                int i = 0;
                while (i < hashes.size() && Long.bitCount(hashes.get(i) ^ hash) > MAX_DISTANCE) {
                    i++;
                }
                if (i == hashes.size()) {
                    hashes.add(hash);
                    found.add(new ImageGroup());
                }
                found.get(i).images.add(new ImageItem(path, cursor.getLong(1)));
            }
            cursor.close();
        }
        for (ImageGroup group : found) {
            if (group.images.size() > 1) {
                for (ImageItem item : group.images) {
                    SimilarImageStore.imageCount++;
                    SimilarImageStore.totalSize += item.size;
                }
                SimilarImageStore.groups.add(group);
            }
        }
        SimilarImageStore.selectAll();
        SimilarImageStore.scanFinished = true;
    }

    /**
     * The difference hash of a photo: the photo scaled down to 9x8 in gray, one bit per pair of
     * neighbours in a row, set where the left one is brighter. Null when the file does not decode.
     */
    public static Long hash(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 64);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 9, 8, true);
        long hash = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                hash = hash << 1 | (gray(small.getPixel(x, y)) > gray(small.getPixel(x + 1, y)) ? 1 : 0);
            }
        }
        bitmap.recycle();
        small.recycle();
        return hash;
    }

    private static int gray(int color) {
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114;
    }
}
