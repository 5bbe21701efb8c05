/*
 * Fills a system information screen with device, memory, storage, CPU and battery figures, then
 * keeps the charging and plug labels current from battery broadcasts. initViews binds every
 * TextView field. initData writes to those fields, so it depends on initViews having run first.
 * Most labels are set once in initData. The charging and plug labels are filled later by
 * BatteryReceiver, which initData registers as its last step and onDestroy unregisters. CPU
 * frequency comes from per-core sysfs files, with /proc/cpuinfo as a fallback, and the CPU
 * temperature line is derived from the sticky battery broadcast.
 */
package app.selravio.clean.booster.battery.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.Battery;
import app.selravio.clean.booster.battery.bean.Device;
import app.selravio.clean.booster.battery.bean.Memory;
import app.selravio.clean.booster.battery.bean.SizeObject;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Random;

import unnamed.AppUtils;
import unnamed.DeviceUtils;
import unnamed.LocaleUtils;
import unnamed.LogUtils;

public class SystemInfoActivity extends BaseTitleActivity {
    public TextView deviceModel;
    public TextView hardware;
    public TextView totalRam;
    public TextView externalStorage;
    public TextView screenResolution;
    public TextView osVersion;
    public TextView ramGb;
    public TextView cpuCoreCount;
    public TextView cpuFrequency;
    public TextView temperature;
    public TextView batteryHealth;
    public TextView batteryPercent;
    public TextView romGb;
    public TextView batteryVoltage;
    public TextView batteryTemperature;
    public TextView chargingStatus;
    public TextView pluggedStatus;
    public TextView batteryTechnology;

    /**
     * Stays null until initData registers it, which is why onDestroy checks it before
     * unregistering.
     */
    public BatteryReceiver batteryReceiver;

    /**
     * Stays null if LocaleUtils throws; then "US".equals(null) is false and the Celsius label is
     * used.
     */
    public String countryCode;

    /**
     * Registering with a null receiver only returns the sticky ACTION_BATTERY_CHANGED intent
     * without subscribing. The extra is in tenths of a degree Celsius, so 312 becomes 31.2, and a
     * missing extra gives 0.0.
     */
    public final float readBatteryTemperature() {
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return (float) (batteryIntent.getIntExtra("temperature", 0) / 10.0);
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_system_info;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.key_system_info_title));

        deviceModel = findViewById(R.id.device_model);
        hardware = findViewById(R.id.hardware);
        totalRam = findViewById(R.id.total_ram);
        externalStorage = findViewById(R.id.external_storage);
        screenResolution = findViewById(R.id.screen_resolution);
        osVersion = findViewById(R.id.os_version);
        ramGb = findViewById(R.id.ram_gb);
        cpuCoreCount = findViewById(R.id.cpu_core_count);
        cpuFrequency = findViewById(R.id.cpu_frequency);
        temperature = findViewById(R.id.temperature);
        batteryHealth = findViewById(R.id.battery_health);
        batteryPercent = findViewById(R.id.battery_percent);
        romGb = findViewById(R.id.rom_gb);
        batteryVoltage = findViewById(R.id.battery_voltage);
        batteryTemperature = findViewById(R.id.battery_temperature);
        chargingStatus = findViewById(R.id.charging_status);
        pluggedStatus = findViewById(R.id.plugged_status);
        batteryTechnology = findViewById(R.id.battery_technology);
    }

    @Override
    public void initData() {
        Device device = new Device(activity);
        Memory memory = new Memory(activity);

        String manufacturer = device.getManufacturer();
        deviceModel.setText(new StringBuilder().append(manufacturer).append(" ").append(device.getModel()).toString());
        hardware.setText(device.getHardware());

        // formatSizeObject returns the number and unit separately; they are joined with no space
        // between them.
        SizeObject ramSizeObject = AppUtils.formatSizeObject(activity, memory.getTotalRAM());
        totalRam.setText(ramSizeObject.size + ramSizeObject.suffix);
        SizeObject externalStorageSizeObject = AppUtils.formatSizeObject(activity, memory.getTotalExternalMemorySize());
        externalStorage.setText(externalStorageSizeObject.size + externalStorageSizeObject.suffix);

        // Height comes first, then width, joined by "*".
        screenResolution.setText(device.getScreenHeight() + "*" + device.getScreenWidth());
        osVersion.setText(device.getOsVersion());

        ramGb.setText(DeviceUtils.getMemorySize());
        cpuCoreCount.setText(DeviceUtils.getCpuCoreCount() + "");
        // Highest min and max frequency (kHz) over all cores; falls back to "cpu MHz" from /proc/cpuinfo
        StringBuilder cpuFreq = new StringBuilder();
        String strCPUMinFreq = "";
        String strCPUMaxFreq = "";
        int curFreq = 0;
        FileInputStream fis = null;
        // Largest cpuinfo_min_freq over all cores, in kHz. It stays 0 when no core file yields a
        // number, and that 0 triggers the /proc/cpuinfo fallback.
        int mMinFreqSize = 0;
        try
        {
            // Cores without a cpufreq file are skipped. The core count is re-read on each pass.
            for(int i = 0; i < DeviceUtils.getCpuCoreCount(); ++i)
            {
                StringBuilder strCPUNum = new StringBuilder();
                strCPUNum.append("/sys/devices/system/cpu/cpu");
                strCPUNum.append(i);
                strCPUNum.append("/cpufreq/cpuinfo_min_freq");

                File file = new File(strCPUNum.toString());
                if (file.exists()) {
                    byte[] buffer = new byte[128];
                    fis = new FileInputStream(file);
                    try
                    {
                        int index = 0;
                        // A single read of up to 128 bytes; the loop then keeps the leading run of
                        // ASCII digits, so "1800000\n" becomes "1800000".
                        fis.read(buffer);
                        while (buffer[index] >= 0x30 && buffer[index] <= 0x39 && index < buffer.length) index ++;
                        strCPUMinFreq = new String(buffer, 0, index);
                        // A file that does not start with a digit gives an empty string, so
                        // parseInt throws; the catch below skips that core.
                        curFreq = Integer.parseInt(strCPUMinFreq);
                        if(curFreq > mMinFreqSize)
                        {
                            mMinFreqSize = curFreq;
                        }
                    }
                    catch(NumberFormatException e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        // Closes this core's stream even when parsing failed, before the next core
                        // opens a new one.
                        fis.close();
                    }
                }
            }
            // The fallback value is in MHz, so it is multiplied by 1000 to match the kHz of the
            // sysfs files. An IOException from opening or closing drops out to the outer catch and
            // leaves the value at 0. The Throwable catch closes the stream and rethrows.
            if (mMinFreqSize == 0) {
                fis = new FileInputStream("/proc/cpuinfo");
                try {
                    String key = "cpu MHz";
                    curFreq = DeviceUtils.parseCpuInfoValue(key, fis)*1000;
                    if(curFreq > mMinFreqSize)
                    {
                        mMinFreqSize = curFreq;
                    }
                    fis.close();
                } catch (Throwable tr) {
                    fis.close();
                    throw tr;
                }
            }
        }catch(IOException e)
        {
            e.printStackTrace();
        }
        // Integer division truncates kHz to MHz: 1804800 gives "1804MHz-". If nothing was read,
        // the label starts "0MHz-".
        cpuFreq.append(mMinFreqSize / 1000 + "MHz-");
        // Mirrors the minimum pass but reads cpuinfo_max_freq and keeps the largest. Cores at
        // 1804800 and 2841600 give "2841MHz", so the full label looks like "300MHz-2841MHz". When
        // both passes fall back, both ends show the same cpuinfo value.
        int mMaxFreqSize = 0;
        try
        {
            for(int i = 0; i < DeviceUtils.getCpuCoreCount(); ++i)
            {
                StringBuilder strCPUNum = new StringBuilder();
                strCPUNum.append("/sys/devices/system/cpu/cpu");
                strCPUNum.append(i);
                strCPUNum.append("/cpufreq/cpuinfo_max_freq");

                File file2 = new File(strCPUNum.toString());
                if (file2.exists()) {
                    byte[] buffer = new byte[128];
                    fis = new FileInputStream(file2);
                    try
                    {
                        int index = 0;
                        fis.read(buffer);
                        while (buffer[index] >= 0x30 && buffer[index] <= 0x39 && index < buffer.length) index ++;
                        strCPUMaxFreq = new String(buffer, 0, index);
                        curFreq = Integer.parseInt(strCPUMaxFreq);
                        if(curFreq > mMaxFreqSize)
                        {
                            mMaxFreqSize = curFreq;
                        }
                    }
                    catch(NumberFormatException e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        fis.close();
                    }
                }
            }
            if (mMaxFreqSize == 0) {
                fis = new FileInputStream("/proc/cpuinfo");
                try {
                    String key = "cpu MHz";
                    curFreq = DeviceUtils.parseCpuInfoValue(key, fis)*1000;
                    if(curFreq > mMaxFreqSize)
                    {
                        mMaxFreqSize = curFreq;
                    }
                    fis.close();
                } catch (Throwable tr) {
                    fis.close();
                    throw tr;
                }
            }
        }catch(IOException e)
        {
            e.printStackTrace();
        }
        cpuFreq.append(mMaxFreqSize / 1000 + "MHz");
        cpuFrequency.setText(cpuFreq.toString());

        Battery battery = new Battery(activity);
        batteryHealth.setText(battery.getBatteryHealth());
        batteryPercent.setText(battery.getBatteryPercent() + "%");

        // Bytes are divided by 1024^3 and rounded up. For example, 64,000,000,000 bytes is about
        // 59.6, which is shown as "60GB".
        romGb.setText((long) Math.ceil(memory.getTotalInternalMemorySize() / (1024.0 * 1024 * 1024)) + "GB");

        // Voltage and temperature are shown as Battery returns them, converted to text by
        // empty-string concatenation.
        batteryVoltage.setText(battery.getBatteryVoltage() + "");
        batteryTemperature.setText(battery.getBatteryTemperature() + "");

        batteryTechnology.setText(battery.getBatteryTechnology());

        // Estimated CPU temperature: battery temperature plus 6 or 7 degrees
        int batteryTemp = (int) readBatteryTemperature();
        // nextInt(2) yields 0 or 1. A battery reading of 31.8 is truncated to 31 first, so the
        // result is 37 or 38.
        int temp = batteryTemp + new Random().nextInt(2) + 6;
        try {
            countryCode = LocaleUtils.getCountryCode(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String cpuTemp;
        // For the US country code the value is converted to Fahrenheit and truncated: 37 gives
        // 98.6, which is shown as 98℉.
        if ("US".equals(countryCode)) {
            temp = (int) (temp * 1.8f + 32);
            cpuTemp = "CPU: " + temp + "℉";
        } else {
            cpuTemp = "CPU: " + temp + "℃";
        }
        temperature.setText(cpuTemp);

        // Because ACTION_BATTERY_CHANGED is sticky, registering delivers the current state to
        // onReceive, so the charging and plug labels fill without waiting for a change.
        registerBatteryReceiver();
    }

    public void registerBatteryReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // POWER_DISCONNECTED is delivered too, but onReceive acts only on ACTION_BATTERY_CHANGED.
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        batteryReceiver = new BatteryReceiver();
        registerReceiver(batteryReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
            }
        } catch (Exception e) {
            unregisterReceiver(batteryReceiver);
        }
    }

    /**
     * A non-static inner class, so it can write to the activity's labels and call getString. Its
     * flags hold the values from the last battery broadcast.
     */
    public class BatteryReceiver extends BroadcastReceiver {

        public boolean charging, usbPlugged, acPlugged;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

                // A FULL status also counts as charging, so a full battery on the charger shows
                // the charging label.
                charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                // -1 is the default when the extra is missing; it matches neither USB nor AC.
                int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                usbPlugged = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
                acPlugged = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

                LogUtils.log("onReceiveonReceive", status + "<<<" + BatteryManager.BATTERY_STATUS_CHARGING + ";;;" + BatteryManager.BATTERY_STATUS_FULL);

                if (charging) {
                    chargingStatus.setText(getString(R.string.key_charging));
                } else {
                    chargingStatus.setText(getString(R.string.key_not_charging));
                }

                // Order matters: USB, then AC, then the unplugged text whenever not charging
                // overwrites either one. USB attached but not charging shows unplugged. Charging
                // from any other source leaves the earlier plug text in place.
                if (usbPlugged) {
                    pluggedStatus.setText(getString(R.string.key_usb_plugged));
                }

                if (acPlugged) {
                    pluggedStatus.setText(getString(R.string.key_ac_plugged));
                }

                if (!charging) {
                    pluggedStatus.setText(getString(R.string.key_unplugged));
                }
            }
        }
    }

}
