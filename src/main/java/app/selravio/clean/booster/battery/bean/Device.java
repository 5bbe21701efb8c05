/*
 * Captures device details once, when the object is built, into public fields that the getters
 * return; nothing is read again later. getRealMetrics reports the whole display, including the
 * system bar areas, in the orientation current at construction time. A snapshot taken in landscape
 * therefore has its width and height swapped compared with portrait.
 */
package app.selravio.clean.booster.battery.bean;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Device snapshot read once in the constructor: build fields, the full display size in pixels and
 * the Android version name.
 */
public class Device {
    public String manufacturer;
    public String model;
    public String hardware;
    public int screenHeight;
    public int screenWidth;
    public String osVersion;

    public Device(Context context) {
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        hardware = Build.HARDWARE;

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        osVersion = Build.VERSION.RELEASE;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getHardware() {
        return hardware;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
