package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The sticky ACTION_BATTERY_CHANGED intent, read once when this is built.
 */
public class BatteryBroadcast {
    private final Intent intent;

    public BatteryBroadcast(Context context) {
        this.intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public Intent getIntent() {
        return this.intent;
    }
}
