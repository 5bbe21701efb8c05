/*
 * Builds a WhatsApp media tree in external storage from zero-filled files of known sizes. It
 * checks the size overview, deletes chosen images from the detail list, and checks the overview
 * again after it resumes. The same delete-then-resume cycle is repeated for audio using
 * select-all, which leaves that category empty. Sizes use 1024-byte KB rounded to two places.
 */
package app.selravio.clean.booster.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.TestFlow;
import app.selravio.clean.booster.battery.bean.FileBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppCleanTest {

    /**
     * Creates the parent folders and writes that many zero bytes, so the file length equals the
     * bytes argument.
     */
    private static File write(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    private static String text(WhatsAppActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Finds the adapter position whose FileBean holds this file and clicks that row's checkbox.
     * The file must be in the list, and its row must be laid out so that a view holder exists.
     */
    private static void tick(WhatsAppDetailsActivity details, File file) {
        List<FileBean> files = details.adapter.getData();
        int position = 0;
        while (!files.get(position).file.equals(file)) {
            position++;
        }
        RecyclerView list = details.findViewById(R.id.rv_whatsapp_details);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_grid_checked).performClick();
    }

    @Test
    public void showsTheSizesAndDeletesTheSelectedImages() throws IOException {
        File first = write("WhatsApp Images/a.jpg", 1000);
        File second = write("WhatsApp Images/b.png", 2000);
        File kept = write("WhatsApp Images/Sent/c.jpg", 3000);
        write("WhatsApp Video/v.mp4", 4096);
        write("WhatsApp Audio/s.mp3", 2048);
        write("WhatsApp Documents/d.pdf", 1024);

        MainActivity main = TestFlow.open(MainActivity.class);
        main.findViewById(R.id.main_entry_whatsapp).performClick();
        WhatsAppActivity screen = TestFlow.follow(main, WhatsAppActivity.class);
        // Images total 1000 + 2000 + 3000 = 6000 bytes, including the Sent folder; 6000 / 1024 =
        // 5.86 KB.
        assertEquals("5.86 KB", text(screen, R.id.size_image));
        assertEquals("4 KB", text(screen, R.id.size_video));
        assertEquals("2 KB", text(screen, R.id.size_audio));
        assertEquals("1 KB", text(screen, R.id.size_document));
        assertEquals("0 B", text(screen, R.id.size_voice_note));
        // The total is 6000 + 4096 + 2048 + 1024 = 13168 bytes, and 13168 / 1024 = 12.86; the
        // number and the unit are shown in separate views.
        assertEquals("12.86", text(screen, R.id.total_size));
        assertEquals("KB", text(screen, R.id.total_size_unit));

        screen.findViewById(R.id.totalImageNumberLayout).performClick();
        WhatsAppDetailsActivity details = TestFlow.follow(screen, WhatsAppDetailsActivity.class);
        // Gives the details screen time to load its list before the items are counted.
        TestFlow.passTime(50);
        // All three images, including the one under Sent.
        assertEquals(3, details.adapter.getItemCount());
        tick(details, first);
        tick(details, second);
        details.findViewById(R.id.tv_whatsapp_delete).performClick();
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertTrue(kept.exists());
        // Only c.jpg is left in the list.
        assertEquals(1, details.adapter.getItemCount());

        // Back on the overview, which resumes.
        details.finish();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pauses and then resumes the overview by hand, so it recomputes its sizes as it would on
        // returning to it.
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        // 3000 bytes remain, which is 2.93 KB; the total is 13168 - 3000 = 10168 bytes, which is
        // 9.93 KB.
        assertEquals("2.93 KB", text(screen, R.id.size_image));
        assertEquals("9.93", text(screen, R.id.total_size));

        // A category left with no files shows 0 B.
        screen.findViewById(R.id.totalAudioNumberLayout).performClick();
        details = TestFlow.follow(screen, WhatsAppDetailsActivity.class);
        TestFlow.passTime(50);
        details.findViewById(R.id.cb_whatsapp_select_all).performClick();
        details.findViewById(R.id.tv_whatsapp_delete).performClick();
        details.finish();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        assertEquals("0 B", text(screen, R.id.size_audio));
        // Minus the 2048 audio bytes, 8120 bytes remain, which is 7.93 KB.
        assertEquals("7.93", text(screen, R.id.total_size));
    }
}
