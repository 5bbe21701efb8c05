/*
 * Tests junk cleaning and the file scanner under Robolectric, with external storage pointed at a
 * fixed folder that is emptied before and deleted after each test. The home flow makes files of
 * each junk kind, waits in scanned for the size, process and junk scans to finish, and checks each
 * group's single item. It then expands rows, cleans, and checks which files and processes are gone
 * and what the result intent carries. Other tests cover empty storage, path classification, and
 * the scanner's rules on apks, sizes, depth and rescans. Helpers make files of a set length,
 * register apk archive info and read groups from JunkDataHolder.
 */
package app.selravio.clean.booster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.selravio.clean.booster.battery.bean.JunkGroup;
import app.selravio.clean.booster.battery.bean.JunkInfo;
import app.selravio.clean.booster.battery.ui.CleanActivity;
import app.selravio.clean.booster.battery.ui.MainActivity;
import app.selravio.clean.booster.battery.ui.SpeedFinishActivity;

import com.blankj.utilcode.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.JunkDataHolder;
import unnamed.JunkScanTask;
import unnamed.JunkScannerTask;
import unnamed.FileJunkScanner;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    // The scanner classes files by their absolute path, where a "tmp" or "log" makes every file
    // cache: the storage has a fixed root, outside the temporary folder and the checkout.
    private final File root = new File("/dev/shm/sdcard-" + ProcessHandle.current().pid());

    @Before
    public void setUp() {
        FileUtils.deleteAllInDir(root);
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
    }

    @After
    public void tearDown() {
        FileUtils.delete(root);
    }

    @Test
    @Config(shadows = KillingActivityManager.class)
    public void homeJunkCleanScansThenCleansTheCheckedJunk() throws Exception {
        KillingActivityManager.run("com.example.music");
        File apk = file("Download/old.apk", 3000);
        archive(apk, "com.example.old");
        File log = file("Android/data/com.example/cache/run.log", 1000);
        // 25 << 20 is 26,214,400 bytes, above the big-file limit that the rules test places
        // between 20 << 20 and 21 << 20.
        File big = file("Movies/film.mp4", 25 << 20);
        File empty = new File(root, "a/b/c/empty");
        empty.mkdirs();
        File thumb = file("DCIM/.thumbnails/1.jpg", 500);
        // Granted before the screen opens, so the scan may read the storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity main = TestFlow.open(MainActivity.class);
        main.findViewById(R.id.main_clean_text).performClick();
        CleanActivity clean = scanned(TestFlow.follow(main, CleanActivity.class));

        // The apk's package is not installed, so it starts unchecked, as the rules test shows.
        assertItem(clean.junkData, JunkGroup.GROUP_APK, apk, 3000, false);
        assertItem(clean.junkData, JunkGroup.GROUP_TMP, log, 1000, true);
        assertItem(clean.junkData, JunkGroup.GROUP_BIG_FILE, big, 25 << 20, false);
        assertItem(clean.junkData, JunkGroup.GROUP_EMPTY_FOLDER, empty, empty.length(), true);
        assertItem(clean.junkData, JunkGroup.GROUP_THUMBNAIL, thumb, 500, true);
        List<JunkInfo> processes = group(clean.junkData, JunkGroup.GROUP_PROCESS).mSubItems;
        assertEquals("com.example.music", processes.get(0).mPackageName);
        // Only the checked items count: the log (1000), the empty folder, the thumbnail (500) and
        // the music process. The apk and the big file start unchecked.
        long checked = 1000 + empty.length() + 500 + processes.get(0).mSize;
        assertEquals(checked, clean.selectedSize);
        // Expanding a group puts its rows into the shared list, before the groups that follow.
        RecyclerView list = clean.findViewById(R.id.list_view_scan);
        list.findViewHolderForAdapterPosition(JunkGroup.GROUP_TMP).itemView.performClick();
        // 8 is the collapsed group rows plus the single log row of the expanded group.
        assertEquals(8, list.getAdapter().getItemCount());
        // A file's row shows its path; a process row that takes over that row shows none.
        TestFlow.passTime(500);
        list.findViewHolderForAdapterPosition(JunkGroup.GROUP_TMP + 1).itemView.performClick();
        // A file row opens a detail dialog, so exactly one has been shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().dismiss();
        // Collapsing the group again puts every group back at the position of its index.
        list.findViewHolderForAdapterPosition(JunkGroup.GROUP_TMP).itemView.performClick();
        TestFlow.passTime(500);
        list.findViewHolderForAdapterPosition(JunkGroup.GROUP_PROCESS).itemView.performClick();
        // A RecyclerView only binds rows on screen, so the row is scrolled in before its view
        // holder is looked up.
        list.scrollToPosition(JunkGroup.GROUP_PROCESS + 1);
        TestFlow.passTime(500);
        list.findViewHolderForAdapterPosition(JunkGroup.GROUP_PROCESS + 1).itemView.performClick();
        // Still one dialog: the process row opened none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        clean.findViewById(R.id.tv_clean_button).performClick();
        // Cleaning runs on its own thread; join waits up to five seconds for it.
        clean.cleanTask.thread.join(5000);
        assertFalse(log.exists() || empty.exists() || thumb.exists());
        assertTrue(apk.exists() && big.exists());
        assertTrue(KillingActivityManager.running().isEmpty());
        // Lets the delayed work on the main looper run, including the start of the result screen.
        TestFlow.passTime(2000);
        assertTrue(PrefsManager.getInstance().getLong("sp_last_clean_time") > 0);
        Intent result = shadowOf(clean).getNextStartedActivity();
        assertEquals(SpeedFinishActivity.class.getName(), result.getComponent().getClassName());
        // Type 3 marks the junk-clean result, and its amount is the checked total formatted by
        // AppUtils.
        assertEquals(3, result.getIntExtra("type", 0));
        assertEquals(AppUtils.formatBytes(checked), result.getStringExtra("amount"));
    }

    @Test
    public void scanOfStorageWithoutJunkEndsWithNothingToClean() throws Exception {
        CleanActivity clean = scanned(TestFlow.open(CleanActivity.class));
        for (int type : new int[]{0, 1, 2, 4, 5, 6}) {
            assertTrue(group(clean.junkData, type).mSubItems.isEmpty());
        }
        clean.findViewById(R.id.tv_clean_button).performClick();
        // With nothing to clean, the button starts no clean task.
        assertNull(clean.cleanTask);

        // Once the screen is gone, its size scan stops before it touches the cleared lists.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(clean);
        // The test passes if this run after destroy returns without throwing.
        new JunkScannerTask(clean.sizeScanner).run();
    }

    @Test
    public void pathsAreSortedByTheirFirstMatchingPattern() {
        // classifyPath uses plain, case-sensitive substrings and takes the first pattern that
        // matches. An apk under a cache folder is 1, so the apk test comes first. "catalog"
        // contains "log", so a jpg there is cache (2), while "Cache" with a capital C matches
        // nothing (-1).
        FileJunkScanner scanner = new FileJunkScanner(new JunkDataHolder());
        assertEquals(1, scanner.classifyPath("/s/Download/cache/a.apk"));
        assertEquals(2, scanner.classifyPath("/s/app/cache/a.bin"));
        assertEquals(2, scanner.classifyPath("/s/a/build.tmp"));
        assertEquals(2, scanner.classifyPath("/s/catalog/a.jpg"));
        assertEquals(6, scanner.classifyPath("/s/temp/thumbnails/a.jpg"));
        assertEquals(6, scanner.classifyPath("/s/DCIM/.thumbnails/a.jpg"));
        assertEquals(-1, scanner.classifyPath("/s/Music/Cache.mp3"));
    }

    @Test
    public void fileScanRulesOnApksSizesAndDepth() throws Exception {
        // Registered under this app's own, installed package, so it starts checked. gone.apk names
        // an uninstalled package, and broken.apk has no archive info at all.
        archive(file("own.apk", 10), RuntimeEnvironment.getApplication().getPackageName());
        archive(file("gone.apk", 10), "com.example.gone");
        file("broken.apk", 10);
        // A 30 MiB log lands in the cache group, not among the big files.
        file("Music/song.log", 30 << 20);
        // The 21 MiB file is listed and the 20 MiB one is not, which places the big-file limit
        // between them.
        File big = file("Movies/film.mkv", 21 << 20);
        file("Movies/clip.mkv", 20 << 20);
        // e/f/g is left unreported, while h/i/j/k is listed as the empty folder.
        new File(root, "e/f/g").mkdirs();
        File empty = new File(root, "h/i/j/k");
        empty.mkdirs();
        // a.log, six folders deep, is found; b.log, one level deeper, is not.
        file("1/2/3/4/5/6/a.log", 1);
        file("1/2/3/4/5/6/7/b.log", 1);
        JunkDataHolder data = new JunkDataHolder();
        data.init();
        FileJunkScanner scanner = new FileJunkScanner(data);
        // The holders' type numbers match the group indexes in JunkDataHolder.
        scanner.apkJunk = new JunkInfo(1);
        scanner.thumbnailJunk = new JunkInfo(6);
        scanner.emptyDirJunk = new JunkInfo(5);
        scanner.cacheJunk = new JunkInfo(2);
        scanner.largeFileJunk = new JunkInfo(4);
        // The scan clears this flag when it ends, which the assert after it checks.
        scanner.running = true;

        new JunkScanTask(scanner).run();

        assertFalse(scanner.running);
        // Only an apk of an installed package starts checked; one that does not parse is left out.
        assertEquals("[gone.apk false, own.apk true]", names(data, JunkGroup.GROUP_APK));
        // One apk checked and one not leaves the group half checked.
        assertEquals(JunkGroup.CHECK_HALF, group(data, JunkGroup.GROUP_APK).mIsChecked);
        assertEquals("[a.log true, song.log true]", names(data, JunkGroup.GROUP_TMP));
        assertItem(data, JunkGroup.GROUP_BIG_FILE, big, 21 << 20, false);
        assertItem(data, JunkGroup.GROUP_EMPTY_FOLDER, empty, empty.length(), true);

        // A second scan with the same scanner starts again from empty groups and a zero total.
        long total = scanner.totalSize;
        scanner.running = true;
        new JunkScanTask(scanner).run();
        // Still one empty folder and the same total, so the second run did not add to the first.
        assertEquals(1, scanner.emptyDirJunk.mChildren.size());
        assertEquals(total, scanner.totalSize);
    }

    private CleanActivity scanned(CleanActivity clean) throws InterruptedException {
        // Polls up to 400 times 25 ms, about ten seconds. It sleeps in real time for the scan
        // threads and idles the main looper by the same amount for the work they post.
        for (int i = 0; i < 400 && !(clean.sizeLoaded && clean.processLoaded && clean.junkLoaded); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue("the scan did not end", clean.sizeLoaded && clean.processLoaded && clean.junkLoaded);
        return clean;
    }

    private File file(String path, long length) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its length without writing any data.
            out.setLength(length);
        }
        return file;
    }

    /**
     * Makes the package manager read the file at this path as an archive of the given package; an
     * apk without this does not parse.
     */
    private static void archive(File apk, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackageArchiveInfo(apk.getAbsolutePath(), info);
    }

    /**
     * Each group sits in items at the index of its type.
     */
    private static JunkGroup group(JunkDataHolder data, int type) {
        return (JunkGroup) data.items.get(type);
    }

    /**
     * Sorted, so the order the scan found the files in does not matter.
     */
    private static String names(JunkDataHolder data, int type) {
        List<String> names = new ArrayList<>();
        for (JunkInfo item : group(data, type).mSubItems) {
            names.add(new File(item.mPath).getName() + " " + item.mIsChecked);
        }
        Collections.sort(names);
        return names.toString();
    }

    private static void assertItem(JunkDataHolder data, int type, File file, long size, boolean checked) {
        List<JunkInfo> items = group(data, type).mSubItems;
        // Each group checked this way must hold exactly one item.
        assertEquals(1, items.size());
        assertEquals(file.getPath(), items.get(0).mPath);
        assertEquals(size, items.get(0).mSize);
        assertEquals(checked, items.get(0).mIsChecked);
    }
}
