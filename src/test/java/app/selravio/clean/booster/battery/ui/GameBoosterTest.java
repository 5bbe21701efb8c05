/*
 * Drives the game booster. Three launchable apps are installed, two are added as games through the
 * add screen, one is launched after the boost kills running packages, and one is removed through
 * the remove screen. games reopens the game screen from home and waits for the expected tile
 * count, which is always one more than the games added: 1 with none, 3 with two, 2 after a
 * removal. The first tile opens the add screen. layout gives a list a fixed size so its view
 * holders exist.
 */
package app.selravio.clean.booster.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.KillingActivityManager;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.TestFlow;

import com.airbnb.lottie.LottieTask;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillingActivityManager.class)
public class GameBoosterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A user app with a launcher entry, as the package manager lists it. */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The label is the last dot-separated part, so "com.example.chess" shows as "chess".
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        shadowOf(app.getPackageManager()).installPackage(info);
        // A MAIN/LAUNCHER activity is registered for the package so it is found when launchable
        // apps are queried; the add screen is expected to list all three.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Opens the game screen from the main screen and waits for its grid; each tile laid out. */
    private static RecyclerView games(int tiles) {
        MainActivity main = TestFlow.open(MainActivity.class);
        main.findViewById(R.id.main_entry_game).performClick();
        GameActivity game = TestFlow.follow(main, GameActivity.class);
        // The game list loads asynchronously, so the test waits for the count instead of reading
        // it at once.
        TestFlow.until(() -> game.gameAdapter.getItemCount() == tiles);
        return layout(game.gameList);
    }

    private static RecyclerView layout(RecyclerView list) {
        // Measuring and laying out at 1000 by 2000 makes the RecyclerView create holders for its
        // rows; findViewHolderForAdapterPosition returns null before that.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String name(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void addedGamesLaunchAfterTheBoostAndCanBeRemoved() {
        // Lottie tasks run directly on the calling thread, so animations load without a background
        // executor.
        LottieTask.EXECUTOR = Runnable::run;
        install("com.example.chess");
        install("com.example.racer");
        install("com.example.mail");

        RecyclerView grid = games(1);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        GameAddActivity add = TestFlow.follow((GameActivity) grid.getContext(), GameAddActivity.class);
        TestFlow.until(() -> add.addAdapter.getItemCount() == 3);
        RecyclerView candidates = layout(add.recyclerView);
        candidates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_game_add).performClick();
        // Adding removes the candidate from the list, so the list is laid out again and row 0 is
        // now the next candidate. After two adds only "mail" remains.
        layout(candidates).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_game_add).performClick();
        assertEquals(1, add.addAdapter.getItemCount());
        assertEquals("mail", name(layout(candidates), 0, R.id.tv_game_add_item_name));

        grid = games(3);
        // The game added second, racer, sits before chess, so later-added games come first.
        assertEquals("racer", name(grid, 0, R.id.tv_game_item_name));
        assertEquals("chess", name(grid, 1, R.id.tv_game_item_name));
        KillingActivityManager.run("com.example.mail", "com.example.music");
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        GameActivity game = (GameActivity) grid.getContext();
        // The overlay hides once the boost ends; both running packages must be killed by then,
        // including one that is not a game.
        TestFlow.until(() -> game.overlayView.getVisibility() == android.view.View.GONE);
        assertTrue(KillingActivityManager.running().isEmpty());
        assertEquals(new ComponentName("com.example.chess", "com.example.chess.Main"),
                shadowOf(app).getNextStartedActivity().getComponent());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.game_tip, "chess"), toast.getText().toString());

        // A long press opens the remove screen. Its row 0 is selected and tv_add confirms, which
        // must finish the screen; afterwards only chess and the add tile remain.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        GameRemoveActivity remove = TestFlow.follow(game, GameRemoveActivity.class);
        layout(remove.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        remove.findViewById(R.id.tv_add).performClick();
        assertTrue(remove.isFinishing());

        grid = games(2);
        assertEquals("chess", name(grid, 0, R.id.tv_game_item_name));
    }
}
