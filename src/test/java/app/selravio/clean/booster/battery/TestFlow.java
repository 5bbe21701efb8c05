package app.selravio.clean.booster.battery;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.selravio.clean.booster.battery.ui.MainActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: opens screens and follows the screens they start, as the app runs them. */
public final class TestFlow {
    /** The main screen while it is in front. */
    private static ActivityController<? extends Activity> main;

    private TestFlow() {
    }

    /** Creates, starts and resumes an activity of the given class. */
    public static <T extends Activity> T open(Class<T> type) {
        return start(type, null);
    }

    /** Opens the activity that the given screen (or, with null, the application) started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        ShadowLooper.idleMainLooper();
        Intent next = from != null ? shadowOf(from).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        if (main != null && from == main.get()) {
            // As on a device, the main screen pauses and stops under the screen it opened, and its
            // home animations with it; frames run freely again. A frame passes once the new screen
            // is up: until then the layout it waits for holds back the work posted to the looper.
            main.pause().stop();
            main = null;
            ShadowChoreographer.setPaused(false);
            T screen = start(expected, next);
            passTime(50);
            return screen;
        }
        return start(expected, next);
    }

    /** Lets time pass in steps of 50 ms, a frame at each, so animations and delayed work run. */
    public static void passTime(long millis) {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the main looper, and the threads beside it, until the condition holds. */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the screen did not get there", done.getAsBoolean());
    }

    /**
     * The home screen animates without end while the main screen is in front, so frames are
     * paused then: they come only as the test lets time pass (passTime).
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (type != MainActivity.class) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
        ShadowChoreographer.setPaused(true);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        main = controller;
        passTime(100);
        return controller.get();
    }
}
