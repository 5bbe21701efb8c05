/*
 * Installs three user apps and one system app with different first-install times, then opens the
 * app manager from the home screen. It checks the list order and title count, the uninstall
 * intents sent for the selected rows, and how a package-removed broadcast trims both the list and
 * the selection. install registers each PackageInfo with the shadow package manager, and packages
 * reads the adapter's current data.
 */
package app.selravio.clean.booster.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.TestFlow;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app manager lists user apps newest first and uninstalls the selected ones. */
@RunWith(RobolectricTestRunner.class)
public class AppManageTest {

    @Test
    public void listsUserAppsNewestFirstAndUninstallsTheSelected() throws Exception {
        install("com.user.old", 1000L, 0);
        install("com.user.newest", 3000L, 0);
        install("com.user.middle", 2000L, 0);
        // Although this app has the latest install time, its system flag must keep it out of the
        // list and out of the count.
        install("com.system.app", 4000L, ApplicationInfo.FLAG_SYSTEM);

        // Frames run as the clock advances, so the home screen's endless animations let it idle.
        ShadowChoreographer.setPaused(true);
        MainActivity main = TestFlow.open(MainActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.main_app_manager_text).performClick();
        AppManageActivity manager = TestFlow.follow(main, AppManageActivity.class);
        // The list loads asynchronously. The loop sleeps in real time and advances the looper, up
        // to 1000 rounds, until the progress bar is no longer visible; if it never hides, the
        // order assertion below fails instead.
        for (int i = 0; i < 1000 && manager.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The expected order follows install times 3000, 2000, 1000, newest first.
        assertEquals(Arrays.asList("com.user.newest", "com.user.middle", "com.user.old"), packages(manager));
        assertEquals("3 apps", manager.titleText.getText().toString());

        // One app by a row tap, one by its checkbox.
        RecyclerView list = manager.recyclerView;
        // Row 0 (newest) is selected by tapping the row and row 2 (old) by its checkbox; the
        // middle row stays unselected.
        list.findViewHolderForLayoutPosition(0).itemView.performClick();
        list.findViewHolderForLayoutPosition(2).itemView.findViewById(R.id.checkbox).performClick();
        manager.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        List<String> uninstalled = new ArrayList<>();
        Intent intent;
        // Confirming must start one ACTION_DELETE per selected package; the queue is drained until
        // it returns null.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertEquals(Intent.ACTION_DELETE, intent.getAction());
            uninstalled.add(intent.getData().getSchemeSpecificPart());
        }
        // Sorting makes the check independent of the order in which the uninstalls were started.
        Collections.sort(uninstalled);
        assertEquals(Arrays.asList("com.user.newest", "com.user.old"), uninstalled);

        // Simulates the system reporting one selected app as removed; the screen must drop it from
        // the adapter and from selectedPackages, leaving only the old app selected.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.user.newest")));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("com.user.middle", "com.user.old"), packages(manager));
        assertEquals(Arrays.asList("com.user.old"), manager.selectedPackages);
    }

    private static void install(String packageName, long installTime, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        // firstInstallTime is the value the newest-first order is checked against, and flags 0
        // marks a user app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static List<String> packages(AppManageActivity manager) {
        List<String> names = new ArrayList<>();
        for (SpeedStartBean bean : manager.adapter.getData()) {
            names.add(bean.getPackageName());
        }
        return names;
    }
}
