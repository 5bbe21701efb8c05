package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceUtils {

    /**
     * Total RAM in whole GB, rounded up, as text, e.g. "4".
     */
    public static String getMemorySize() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return String.valueOf((long) Math.ceil(info.totalMem / (1024.0 * 1024 * 1024)));
    }

    /**
     * The number of cpuN folders under /sys/devices/system/cpu, or the processors the VM sees
     * when that folder cannot be read.
     */
    public static int getCpuCoreCount() {
        File[] cores = new File("/sys/devices/system/cpu/").listFiles(
                file -> file.getName().matches("cpu[0-9]+"));
        return cores == null || cores.length == 0 ? Runtime.getRuntime().availableProcessors() : cores.length;
    }

    /**
     * The whole number after the ':' on the first line that starts with key, e.g. 1804 for
     * "cpu MHz : 1804.800"; -1 when no such line holds a number.
     */
    public static int parseCpuInfoValue(String key, FileInputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.startsWith(key) && line.indexOf(':') > 0) {
                String value = line.substring(line.indexOf(':') + 1).trim();
                int end = 0;
                while (end < value.length() && Character.isDigit(value.charAt(end))) {
                    end++;
                }
                return end == 0 ? -1 : Integer.parseInt(value.substring(0, end));
            }
        }
        return -1;
    }
}
