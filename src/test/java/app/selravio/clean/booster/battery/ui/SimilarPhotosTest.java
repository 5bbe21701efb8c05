/*
 * Tests the similar-photo scan and clean from end to end, and also the hash the scan compares
 * photos with. A content provider registered under the media authority wraps Robolectric's fake
 * media store, deletes each file along with its row, and keeps every cursor it returns so that the
 * test can check they were all closed. Gray-grid bitmaps are inserted as rows, with their files
 * written to the paths the store assigns. The first test drives the main screen to the similar
 * screen, waits for the scan, exercises select-all and unticking single photos, and cleans twice.
 * The second test compares hashes of variants directly against SimilarScanTask.MAX_DISTANCE.
 */
package app.selravio.clean.booster.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.TestFlow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;

import unnamed.AppUtils;
import unnamed.ImageGroup;
import unnamed.SimilarImageStore;
import unnamed.SimilarScanTask;

@RunWith(RobolectricTestRunner.class)
public class SimilarPhotosTest {

    /** Robolectric's media store, except that a row deleted takes its file along, as on a device. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Backing store that every call delegates to; it is attached to this provider's context in
         * onCreate.
         */
        private final FakeMediaProvider rows = new FakeMediaProvider();
        /**
         * Every cursor that query returned, so the first test can assert at its end that each one
         * was closed by whoever used it; cursors from delete's own lookup are not added.
         */
        private final List<Cursor> cursors = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Gives the wrapped provider this provider's context, with no provider info.
            rows.attachInfo(getContext(), null);
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Cursor cursor = rows.query(uri, projection, selection, args, order);
            cursors.add(cursor);
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return rows.insert(uri, values);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reads the file path of each matching row before the rows are removed, because the
            // paths can't be read once the rows are gone.
            try (Cursor cursor = rows.query(uri, new String[]{Media.DATA}, selection, args, null)) {
                while (cursor.moveToNext()) {
                    new File(cursor.getString(0)).delete();
                }
            }
            return rows.delete(uri, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return rows.getType(uri);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return rows.update(uri, values, selection, args);
        }
    }

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /** A 9x8 grid of random grays (seeded), each cell scale pixels wide, lightened by shift. */
    private static Bitmap photo(long seed, int shift, int scale) {
        Random random = new Random(seed);
        // 72 cells in 9 columns by 8 rows, each cell scale*scale pixels, so the bitmap is 9*scale
        // wide and 8*scale high.
        int[] pixels = new int[72 * scale * scale];
        for (int cell = 0; cell < 72; cell++) {
            // Grays run from shift to shift+199, and the same seed gives the same sequence, so
            // photo(1, 25, 10) is photo(1, 0, 10) with every cell 25 lighter.
            int gray = random.nextInt(200) + shift;
            for (int i = 0; i < scale * scale; i++) {
                // The row is cell/9*scale + i/scale and the column is cell%9*scale + i%scale,
                // within a row width of 9*scale; with scale 10, cell 10 and i 0 this gives 10*90 +
                // 10 = 910.
                pixels[(cell / 9 * scale + i / scale) * 9 * scale + cell % 9 * scale + i % scale] = Color.rgb(gray, gray, gray);
            }
        }
        return Bitmap.createBitmap(pixels, 9 * scale, 8 * scale, Bitmap.Config.ARGB_8888);
    }

    /**
     * Inserts a media row, then writes the encoded bytes to the DATA path that the store assigned;
     * the format is PNG when the name ends in .png and JPEG otherwise, at quality 80.
     */
    private File insert(String name, Bitmap bitmap) throws IOException {
        boolean png = name.endsWith(".png");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, bytes);
        ContentValues values = new ContentValues();
        values.put(Media.DISPLAY_NAME, name);
        values.put(Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        // SIZE is the exact encoded byte count, which equals the file length written below, so the
        // total-size assertion can sum file lengths.
        values.put(Media.SIZE, bytes.size());
        Uri uri = resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = resolver.query(uri, new String[]{Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            // Creates the assigned directory before writing the file into it.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes.toByteArray());
            }
            return file;
        }
    }

    private int mediaRows() {
        try (Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Taps clean, polls for up to 500 rounds of 20 ms (about 10 s) until the clean thread has
     * emptied deleteGroups, then waits until AppUtils.dialog is null.
     */
    private static void clean(SimilarActivity screen) throws InterruptedException {
        screen.cleanButton.performClick();
        // The views are left alone while the clean thread changes the groups.
        for (int i = 0; i < 500 && !SimilarImageStore.deleteGroups.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue("the clean did not end", SimilarImageStore.deleteGroups.isEmpty());
        TestFlow.until(() -> AppUtils.dialog == null);
    }

    @Test
    public void findsTheSimilarPhotosAndCleansTheSelectedOnes() throws Exception {
        // Registers the wrapper under the media authority, so the resolver's MediaStore calls from
        // both the test and the app reach it.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Pair A is one grid, with its second copy 25 grays lighter and saved as JPEG; pair B is
        // one grid at 90x80 and at 108x96; c has a seed of its own and belongs to neither pair.
        File[] pairA = {insert("a1.png", photo(1, 0, 10)), insert("a2.jpg", photo(1, 25, 10))};
        File[] pairB = {insert("b1.png", photo(2, 0, 10)), insert("b2.jpg", photo(2, 0, 12))};
        File other = insert("c.png", photo(3, 0, 10));

        MainActivity main = TestFlow.open(MainActivity.class);
        main.findViewById(R.id.main_entry_similar).performClick();
        SimilarActivity screen = TestFlow.follow(main, SimilarActivity.class);
        // Waits up to 1000 rounds, each a 20 ms real sleep plus 50 ms of TestFlow time, for the
        // scan animation to become GONE.
        for (int i = 0; i < 1000 && screen.scanAnimation.getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            TestFlow.passTime(50);
        }
        assertEquals(2, SimilarImageStore.groups.size());
        for (ImageGroup group : SimilarImageStore.groups) {
            assertEquals(2, group.images.size());
        }
        // Only the four grouped files count toward the total; c.png is left out.
        assertEquals(pairA[0].length() + pairA[1].length() + pairB[0].length() + pairB[1].length(),
                SimilarImageStore.totalSize);
        assertEquals("4 similar photos in 2 groups",
                ((TextView) screen.findViewById(R.id.textBanner)).getText().toString());

        // Once all are cleared and selected again, unticking the selected photos by hand leaves
        // nothing to clean.
        screen.selectAllButton.performClick();
        screen.selectAllButton.performClick();
        TestFlow.passTime(100);
        // In each of the first two group rows, clicks child 1 of the row's child 1.
        for (int i = 0; i < 2; i++) {
            ((ViewGroup) ((ViewGroup) screen.recyclerView.getChildAt(i)).getChildAt(1)).getChildAt(1).performClick();
        }
        assertFalse(screen.cleanButton.isClickable());

        // The select-all button is still on: a tap clears the groups to delete.
        screen.selectAllButton.performClick();
        assertFalse(screen.cleanButton.isClickable());
        clean(screen);
        // Nothing was deleted: all five rows remain and both groups stay.
        assertEquals(5, mediaRows());
        assertEquals(2, SimilarImageStore.groups.size());

        screen.selectAllButton.performClick();
        clean(screen);
        // XOR: exactly one file of each pair is gone, and the test does not fix which one.
        assertTrue(pairA[0].exists() ^ pairA[1].exists());
        assertTrue(pairB[0].exists() ^ pairB[1].exists());
        assertTrue(other.exists());
        // Five rows minus the two that were deleted.
        assertEquals(3, mediaRows());
        assertEquals(0, SimilarImageStore.groups.size());
        assertEquals(0, SimilarImageStore.totalSize);
        assertEquals("0", ((TextView) screen.findViewById(R.id.textSize)).getText().toString());
        // Covers the cursors the app opened through the resolver during the scan and the cleans.
        for (Cursor cursor : media.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    /**
     * Writes the bitmap to the cache directory at quality 60, as PNG or JPEG depending on the
     * name, and returns SimilarScanTask.hash of that path, so the hash is taken from a file, as it
     * is during a scan.
     */
    private static long hash(String name, Bitmap bitmap) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, out);
        }
        return SimilarScanTask.hash(file.getPath());
    }

    @Test
    public void photosAreAlikeWhenTheirDifferenceHashesAreClose() throws IOException {
        long hash = hash("photo.png", photo(7, 0, 10));
        // A brighter, a larger and a recompressed copy are alike; another photo is not.
        assertTrue(Long.bitCount(hash ^ hash("brighter.png", photo(7, 40, 10))) <= SimilarScanTask.MAX_DISTANCE);
        assertTrue(Long.bitCount(hash ^ hash("larger.png", photo(7, 0, 12))) <= SimilarScanTask.MAX_DISTANCE);
        // Same pixels as the original, but recompressed as JPEG.
        assertTrue(Long.bitCount(hash ^ hash("copy.jpg", photo(7, 0, 10))) <= SimilarScanTask.MAX_DISTANCE);
        // Seed 8 gives a different grid, so more bits differ than MAX_DISTANCE allows.
        assertTrue(Long.bitCount(hash ^ hash("other.png", photo(8, 0, 10))) > SimilarScanTask.MAX_DISTANCE);
    }
}
