package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The app's multidex hook, as MultiDex.install: from API 21 (this app's minSdk) the runtime
 * loads every dex file of the APK itself, so there is nothing left to install.
 */
public final class BaseContextHelper {
    private BaseContextHelper() {
    }

    public static void install(Context context) {
        Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
    }
}
