package com.androidsx.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Stands in for rate-me's {@code RateMeDialogTimer}: counts the launches of the screen that offers
 * the rate dialog and remembers since when, and whether the user has rated already (opt out).
 * The counts start again each time the dialog is shown.
 */
public class RateMeDialogTimer {
    private static final String PREFS_NAME = "rate_me";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    public static boolean optOut;
    public static int launchTimes;
    public static Date installDate;

    public static void recordLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long now = new Date().getTime();
        launchTimes = prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1;
        installDate = new Date(prefs.getLong(KEY_INSTALL_DATE, now));
        optOut = prefs.getBoolean(KEY_OPT_OUT, false);
        prefs.edit().putInt(KEY_LAUNCH_TIMES, launchTimes).putLong(KEY_INSTALL_DATE, installDate.getTime()).apply();
    }

    public static void markDialogShown(Context context) {
        launchTimes = 0;
        installDate = new Date();
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_LAUNCH_TIMES, launchTimes).putLong(KEY_INSTALL_DATE, installDate.getTime()).apply();
    }

    static void setOptOut(Context context, boolean value) {
        optOut = value;
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_OPT_OUT, value).apply();
    }
}
