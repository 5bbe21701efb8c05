/*
 * Checks the system info screen against a Robolectric device whose build, display, memory, storage
 * and battery are all set before the screen opens. It then changes the charger state while the
 * screen is open, and reopens the screen under a German locale to check the temperature unit.
 * Battery state reaches the app as sticky ACTION_BATTERY_CHANGED broadcasts, each followed by
 * idling the main looper so that the receivers run before the assertions.
 */
package app.selravio.clean.booster.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.TestFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {
    /**
     * Binary gigabyte of 1073741824 bytes, held as a long so that products such as 128 * GB don't
     * overflow int.
     */
    private static final long GB = 1024L * 1024 * 1024;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the main screen, taps the system info entry and returns the activity that this starts.
     */
    private static SystemInfoActivity open() {
        MainActivity main = TestFlow.open(MainActivity.class);
        main.findViewById(R.id.main_entry_system_info).performClick();
        return TestFlow.follow(main, SystemInfoActivity.class);
    }

    private static String text(SystemInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Level 38 on scale 50 reads as 76%, and temperature 312 is in tenths of a degree, shown as
     * 31.2; only status and plugged vary between calls.
     */
    private void battery(int status, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 38).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        // Runs the receivers for the broadcast before the caller reads the views.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheDeviceAndFollowsTheCharger() {
        // The model line joins manufacturer and model with a space, giving "Acme Rocket 5".
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Rocket 5");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setVersionRelease("15");
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        display.setRealWidth(1080);
        display.setRealHeight(2340);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6 * GB;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The block count is bytes divided by ShadowStatFs.BLOCK_SIZE, so the data directory
        // reports 128 GB and external storage 100 GB; free and available blocks are 0.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (128 * GB / ShadowStatFs.BLOCK_SIZE), 0, 0);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) (100 * GB / ShadowStatFs.BLOCK_SIZE), 0, 0);
        battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);

        SystemInfoActivity screen = open();
        assertEquals("Acme Rocket 5", text(screen, R.id.device_model));
        assertEquals("qcom", text(screen, R.id.hardware));
        // The resolution reads height first, then width.
        assertEquals("2340*1080", text(screen, R.id.screen_resolution));
        assertEquals("15", text(screen, R.id.os_version));
        assertEquals("6GB", text(screen, R.id.total_ram));
        assertEquals("6", text(screen, R.id.ram_gb));
        assertEquals("100GB", text(screen, R.id.external_storage));
        // The ROM field shows the storage, not the RAM.
        assertEquals("128GB", text(screen, R.id.rom_gb));
        assertEquals(String.valueOf(DeviceUtils.getCpuCoreCount()), text(screen, R.id.cpu_core_count));
        assertEquals("76%", text(screen, R.id.battery_percent));
        assertEquals("good", text(screen, R.id.battery_health));
        assertEquals("4012", text(screen, R.id.battery_voltage));
        assertEquals("31.2", text(screen, R.id.battery_temperature));
        assertEquals("Li-ion", text(screen, R.id.battery_technology));
        // Battery 31 °C plus 6 or 7, in Fahrenheit for the US.
        assertTrue(text(screen, R.id.temperature), text(screen, R.id.temperature).matches("CPU: (98|100)℉"));
        assertEquals("Charging", text(screen, R.id.charging_status));
        assertEquals("USB plugged", text(screen, R.id.plugged_status));

        // Discharging with plugged 0 shows as Not charging and Unplugged.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        assertEquals("Not charging", text(screen, R.id.charging_status));
        assertEquals("Unplugged", text(screen, R.id.plugged_status));
        // A full battery on AC still shows Charging.
        battery(BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("Charging", text(screen, R.id.charging_status));
        assertEquals("AC plugged", text(screen, R.id.plugged_status));

        // Under German qualifiers a freshly opened screen shows Celsius; 37 and 38 are the Celsius
        // forms of the 98 and 100 expected above (37 °C is 98.6 °F, 38 °C is 100.4 °F).
        RuntimeEnvironment.setQualifiers("de-rDE");
        assertTrue(text(open(), R.id.temperature).matches("CPU: (37|38)℃"));
    }
}
