/*
 * Takes a one-time snapshot of battery state from the intent supplied by BatteryBroadcast and
 * turns its raw extras into a percentage, a charging flag, readable labels and scaled values.
 * Everything is read in the constructor. The setters let callers overwrite fields afterwards, and
 * toJSON serializes whatever the fields currently hold. A new instance is needed to see fresh
 * readings.
 */
package app.selravio.clean.booster.battery.bean;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.json.JSONObject;

import unnamed.BatteryBroadcast;

public class Battery {
    public String chargingSource;
    public boolean isPhoneCharging;
    public String batteryTechnology;
    public float batteryTemperature;
    public int batteryVoltage;
    public int batteryPercent;
    public String batteryHealth;
    public boolean isBatteryPresent;
    
    public String getBatteryHealth() {
        return batteryHealth;
    }
    
    public int getBatteryPercent() {
        return batteryPercent;
    }
    
    public String getBatteryTechnology() {
        return batteryTechnology;
    }
    
    public float getBatteryTemperature() {
        return batteryTemperature;
    }
    
    public int getBatteryVoltage() {
        return batteryVoltage;
    }
    
    public String getChargingSource() {
        return chargingSource;
    }
    
    public boolean isBatteryPresent() {
        return isBatteryPresent;
    }
    
    public boolean isPhoneCharging() {
        return isPhoneCharging;
    }

    public void setBatteryHealth(String batteryHealth) {
        this.batteryHealth = batteryHealth;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }


    public void setBatteryPresent(boolean batteryPresent) {
        isBatteryPresent = batteryPresent;
    }

    public void setBatteryTechnology(String batteryTechnology) {
        this.batteryTechnology = batteryTechnology;
    }

    public void setBatteryTemperature(float batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    public void setBatteryVoltage(int batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public void setChargingSource(String chargingSource) {
        this.chargingSource = chargingSource;
    }

    public void setPhoneCharging(boolean phoneCharging) {
        isPhoneCharging = phoneCharging;
    }

    /**
     * Each field is filled from an extra of the broadcast intent. Missing extras fall back to
     * defaults: -1 percent, 0 voltage, 0.0 temperature, null technology, or the "Unknown" labels.
     */
    public Battery(Context context) {
        BatteryBroadcast electricityBroadcast = new BatteryBroadcast(context);


        Intent intent = electricityBroadcast.getIntent();
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Scales the raw level to 0–100: level 45 with scale 50 gives 90. A missing level or a
        // zero scale yields -1 instead of dividing by zero.
        batteryPercent = (level >= 0 && scale > 0) ? (level * 100) / scale : -1;

        int plugged = electricityBroadcast.getIntent().getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // Only AC and USB count as charging, so a wireless charge leaves this false while
        // chargingSource reads "Wireless".
        isPhoneCharging = (plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB);

        String health;
        // When the extra is missing the default 0 matches no case, so it falls to "Unknown".
        switch (electricityBroadcast.getIntent().getIntExtra(BatteryManager.EXTRA_HEALTH, 0)) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                health = "cold";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                health = "dead";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                health = "good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                health = "Over Heat";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                health = "Over Voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                health = "Unspecified failure";
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
            default:
                health = "Unknown";
                break;
        }
        batteryHealth = health;

        batteryTechnology = electricityBroadcast.getIntent().getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

        // reported in tenths of a degree Celsius
        batteryTemperature = (float) (electricityBroadcast.getIntent().getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0);

        // Stored as the raw integer from the intent, without conversion.
        batteryVoltage = electricityBroadcast.getIntent().getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

        String sourceCase;
        int batteryPlugged = electricityBroadcast.getIntent().getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        switch (batteryPlugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                sourceCase = "Charging via AC";
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                sourceCase = "Charging via USB";
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                sourceCase = "Wireless";
                break;
            default:
                sourceCase = "Unknown Source";
        }

        chargingSource = sourceCase;
        // Defaults to false when the extra is absent.
        isBatteryPresent = electricityBroadcast.getIntent().getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
    }

    /**
     * Serializes the current field values, including any set through setters. Returns null if
     * building the object throws.
     */
    public JSONObject toJSON() {
        try {
            JSONObject json = new JSONObject();
            json.put("batteryPercent", getBatteryPercent());
            json.put("isPhoneCharging", isPhoneCharging());
            json.put("batteryHealth", getBatteryHealth());
            json.put("batteryTechnology", getBatteryTechnology());
            json.put("batteryTemperature", getBatteryTemperature());
            json.put("batteryVoltage", getBatteryVoltage());
            json.put("chargingSource", getChargingSource());
            json.put("isBatteryPresent", isBatteryPresent());
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
