/*
 * Exercises the clipboard manager. With MainService running, each new primary clip is added to the
 * history stored under "sp_clipboard_list", and ClipboardActivity shows the current clip and the
 * history newest first. The tests work through copy, which sets the clip and idles so the service
 * reacts; through the edit dialog held in AppUtils.dialog; through popup menus on rows; and
 * through the settings screen, whose switches persist in PrefsManager.
 */
package app.selravio.clean.booster.battery.ui;

import static app.selravio.clean.booster.battery.PopupsTest.assertWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.TestFlow;
import app.selravio.clean.booster.battery.bean.ClipboardBean;
import app.selravio.clean.booster.battery.service.MainService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppUtils;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void startService() {
        // Runs before each test so that copies made in the test are recorded.
        Robolectric.buildService(MainService.class).create();
    }

    private void copy(String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        // Idling delivers the clip-change callback before the next step reads the history.
        ShadowLooper.idleMainLooper();
    }

    private static List<String> texts(List<ClipboardBean> beans) {
        List<String> texts = new ArrayList<>();
        for (ClipboardBean bean : beans) {
            texts.add(bean.content);
        }
        return texts;
    }

    private static List<String> stored() {
        // Returns the stored entries' texts in stored order, for comparison with the adapter.
        return texts(AppUtils.loadList("sp_clipboard_list", ClipboardBean.class));
    }

    /** Taps the item of the open popup menu that reads exactly this. */
    private static void choose(Activity screen, String item) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text containing the item, ignoring case, so the loop
        // clicks only views whose text is exactly equal.
        screen.getWindow().getDecorView().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(item)) {
                view.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void openRowMenu(ClipboardActivity screen, int position) {
        // Idling first lets the RecyclerView bind its rows, so the holder at this position exists.
        ShadowLooper.idleMainLooper();
        screen.recyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_app_manage_cb).performClick();
    }

    @Test
    public void copiedTextsAreKeptNewestFirstEditedRemovedAndCleared() {
        copy("first");
        copy("second");
        ClipboardActivity screen = TestFlow.open(ClipboardActivity.class);
        assertEquals(Arrays.asList("second", "first"), texts(screen.adapter.getData()));
        assertEquals("second", screen.contentText.getText().toString());
        // After copies are recorded, a notification must be posted under this id.
        assertNotNull(shadowOf(notifications).getNotification(4099));

        screen.editButton.performClick();
        EditText field = AppUtils.dialog.findViewById(R.id.et_id);
        assertEquals("second", field.getText().toString());
        // Confirming the edit sets the clipboard to the new text. That counts as a new copy, so
        // "third" goes on top and "second" stays in the history.
        field.setText("third");
        AppUtils.dialog.findViewById(R.id.tv_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("third", AppUtils.getClipboardText().toString());
        assertEquals("third", screen.contentText.getText().toString());
        assertEquals(Arrays.asList("third", "second", "first"), stored());

        // After the edit, position 1 holds "second", and removing it leaves only "third" and
        // "first".
        openRowMenu(screen, 1);
        choose(screen, screen.getString(R.string.clipboard_remove));
        assertEquals(Arrays.asList("third", "first"), stored());

        assertWord(screen, R.id.iv_option_one, R.id.iv_option_one_label, R.string.lock_more);
        assertWord(screen, R.id.iv_option_two, R.id.iv_option_two_label, R.string.settings);
        // The clear item must empty the clipboard, the stored history and the adapter, show the
        // empty text and leave AppUtils.dialog null.
        screen.firstActionIcon.performClick();
        choose(screen, screen.getString(R.string.clipboard_clear));
        assertEquals("", AppUtils.getClipboardText().toString());
        assertTrue(stored().isEmpty());
        assertTrue(screen.adapter.getData().isEmpty());
        assertEquals(screen.getString(R.string.clipboard_empty), screen.contentText.getText().toString());
        assertNull(AppUtils.dialog);
    }

    @Test
    public void historyRules() {
        // An empty clip shows the empty text; "clear" under the clip keeps the history.
        ClipboardActivity screen = TestFlow.open(ClipboardActivity.class);
        assertEquals(screen.getString(R.string.clipboard_empty), screen.contentText.getText().toString());
        copy("kept");
        // This button clears only the current clip; the history still holds "kept".
        screen.clearButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.clipboard_empty), screen.contentText.getText().toString());
        assertEquals(Arrays.asList("kept"), texts(screen.adapter.getData()));

        // "copy" on an entry puts it back on the clipboard, so it moves to the top.
        copy("later");
        // After copying "later", row 1 is "kept". Copying it again puts it on the clipboard, and
        // the history becomes ["kept", "later"], so the entry moves to the top instead of
        // appearing twice.
        openRowMenu(screen, 1);
        choose(screen, screen.getString(R.string.copy));
        assertEquals("kept", AppUtils.getClipboardText().toString());
        assertEquals(Arrays.asList("kept", "later"), stored());

        // The setting switches persist: with the notification off a copy is kept but posts no
        // notification; with the manager off the tip shows until it is closed.
        ClipboardSettingActivity settings = TestFlow.open(ClipboardSettingActivity.class);
        settings.notificationSwitch.performClick();
        // Reading with default true means a missing key counts as switched on, so false here
        // proves the tap stored the change.
        assertFalse(PrefsManager.getInstance().getBoolean("sp_clipboard_notification", true));
        // Clearing earlier notifications means the null check below reflects only the next copy.
        notifications.cancelAll();
        copy("quiet");
        assertEquals("quiet", stored().get(0));
        assertNull(shadowOf(notifications).getNotification(4099));
        settings.clipboardSwitch.performClick();
        assertFalse(PrefsManager.getInstance().getBoolean("sp_clipboard", true));
        // A fresh screen is opened so the tip reflects the setting just changed.
        screen = TestFlow.open(ClipboardActivity.class);
        assertEquals(View.VISIBLE, screen.tipLayout.getVisibility());
        screen.closeTipView.performClick();
        assertEquals(View.GONE, screen.tipLayout.getVisibility());
        // Closing the tip is expected to switch the manager back on, which a freshly opened
        // settings screen must show as checked.
        assertTrue(TestFlow.open(ClipboardSettingActivity.class).clipboardSwitch.isChecked());
    }
}
