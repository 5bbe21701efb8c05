/*
 * Shows a charging popup that reports the battery level, how much it rose and how long the popup
 * has been open. initViews binds the views, and initData then records the starting level and time,
 * fills the first battery state and starts a background count of running apps. It also registers a
 * receiver for the system time tick. On each tick, the receiver refreshes the time range and the
 * elapsed duration and calls updateBatteryUi again. The receiver is unregistered in onDestroy.
 * While the activity is resumed, a flag on BaseApplication is set.
 */
package app.selravio.clean.booster.battery.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.Analytics;
import com.blankj.utilcode.util.ThreadUtils;
import androidx.core.content.ContextCompat;

public class ChargePopupActivity extends BaseActivity {
    public TextView timeText, durationText, gainText;
    public ProgressBar batteryProgress;
    public ImageView batteryIcon;
    public TextView percentText, statusText, appCountText;
    public TextView boostButton;
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Android delivers ACTION_TIME_TICK about once a minute, so the time range, duration and
     * battery state refresh at that rate and not continuously; the action check ignores anything
     * else sent to this receiver.
     */
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                // 更新当前时间显示为开始时间-当前时间的格式
                long now = System.currentTimeMillis();
                // The left side stays fixed at the text captured in initData, and only the right
                // side moves, e.g. "14:05 - 14:32".
                String timeString = startTimeText + " - " + formatTime(now);
                timeText.setText(timeString);

                // 强制更新充电时长，最多精确到秒
                long duration = System.currentTimeMillis() - startTime;
                // With precision 4, only the d, h, m and s units are used, so milliseconds are
                // never printed even though "ms" is listed.
                int precision = 4;
                String[] units = {"d", "h", "m", "s", "ms"};
                String durationString;
                // An exact zero prints as "0s", because units[precision - 1] is "s".
                if (duration == 0L) {
                    durationString = "0" + units[precision - 1];
                } else {
                    StringBuilder builder = new StringBuilder();
                    // A negative span, for example after the clock is set back, is printed with a
                    // leading minus and its absolute value.
                    if (duration < 0L) {
                        builder.append("-");
                        duration = -duration;
                    }
                    // Each unit takes as many whole multiples as fit, and units with a zero count
                    // are left out. For example, 3,725,000 ms gives 1h (3,600,000), then 2m
                    // (120,000), then 5s (5,000), which prints as "1h2m5s". A positive span under
                    // one second appends nothing and yields an empty string.
                    int[] unitLengths = {86400000, 3600000, 60000, 1000, 1};
                    for (int i = 0; i < precision; i++) {
                        if (duration >= unitLengths[i]) {
                            long count = duration / unitLengths[i];
                            duration -= unitLengths[i] * count;
                            builder.append(count);
                            builder.append(units[i]);
                        }
                    }
                    durationString = builder.toString();
                }
                durationText.setText(durationString);
                // Battery level, colours and gain are refreshed on the same minute tick as the
                // clock.
                updateBatteryUi();
            }
        }
    };
    /**
     * This is the baseline level for the gain shown by updateBatteryUi. It must be set before the
     * first updateBatteryUi call.
     */
    public int startLevel = 0;
    public long startTime = 0L;
    /**
     * This is formatted once from startTime and reused as the fixed left half of every time range.
     */
    public String startTimeText = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_popup;
    }

    @Override
    public void initData() {
        // The level is read before updateBatteryUi so that the first gain displayed is 0%.
        startLevel = (int) AppUtils.getBatteryLevel(this);

        updateBatteryUi();

        startTime = System.currentTimeMillis();
        startTimeText = timeFormat.format(new Date(startTime));
        // Start and end are the same until the first time tick replaces the right half.
        timeText.setText(startTimeText + " - " + startTimeText);
        // 获取并显示当前运行的应用程序数量
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList appList = AppUtils.getRunningApps(
                        getApplicationContext());
                // 更新UI（必须在主线程）
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The have_applications string is a format pattern that receives the list
                        // size as its single argument.
                        appCountText.setText(String.format(
                                getString(R.string.have_applications),
                                appList.size()
                        ));
                        appCountText.setVisibility(View.VISIBLE);


                        boostButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // The receiver is registered at runtime because time ticks are only delivered to
        // registered receivers. The matching unregister is in onDestroy.
        registerReceiver(timeTickReceiver, filter);

        Analytics.logEvent("charge_pop", "charge_pop");

    }


    @Override
    public void initViews() {
        ImageView closeBtn = findViewById(R.id.btn_close);
        timeText = findViewById(R.id.time_text);
        durationText = findViewById(R.id.duration_text);
        gainText = findViewById(R.id.gain_text);
        batteryIcon = findViewById(R.id.battery_icon);
        batteryProgress = findViewById(R.id.battery_progress);
        percentText = findViewById(R.id.percent_text);
        statusText = findViewById(R.id.status_text);
        appCountText = findViewById(R.id.app_count_text);
        boostButton = findViewById(R.id.boost_button);

        // Closing only finishes the popup; no analytics event is sent on this path.
        closeBtn.setOnClickListener(view -> finish());

        boostButton.setOnClickListener(view -> {
                                           Analytics.logEvent("charge_pop_click", "charge_pop_click");

                                           // 跳转到 SpeedFinishActivity
                                           SpeedFinishActivity.launch(activity, 0);
                                           // The popup finishes after starting
                                           // SpeedFinishActivity, so back navigation from there
                                           // does not return here.
                                           finish();
                                       }
        );

    }


    /**
     * Restyles the icon, progress bar and texts from the current level, and shows the gain since
     * the popup opened. It needs the views bound by initViews and startLevel set by initData.
     */
    public final void updateBatteryUi() {
        // Bands: 30 or below is crimson, 31 to 70 is mint, and above 70 is emerald with the
        // charge_finish text instead of battery_charge; e.g. 45 uses the mint set.
        int level = (int) AppUtils.getBatteryLevel(this);

        // 根据电量显示不同UI
        if (level <= 30) {
            // 低电量
            batteryIcon.setImageResource(R.drawable.battery_circle_low);
            batteryProgress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_crimson));
            percentText.setTextColor(ContextCompat.getColor(this, R.color.battery_crimson));
            statusText.setTextColor(ContextCompat.getColor(this, R.color.battery_crimson));
            statusText.setText(getString(R.string.battery_charge));
        } else if (level <= 70) {
            // 中等电量
            batteryIcon.setImageResource(R.drawable.battery_circle_medium);
            batteryProgress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_mint));
            percentText.setTextColor(ContextCompat.getColor(this, R.color.battery_mint));
            statusText.setTextColor(ContextCompat.getColor(this, R.color.battery_mint));
            statusText.setText(getString(R.string.battery_charge));
        } else {
            batteryIcon.setImageResource(R.drawable.battery_circle);
            batteryProgress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_soft_mint));
            percentText.setTextColor(ContextCompat.getColor(this, R.color.battery_emerald));
            statusText.setTextColor(ContextCompat.getColor(this, R.color.battery_emerald));
            statusText.setText(getString(R.string.charge_finish));
        }

        // 更新电量显示
        batteryProgress.setProgress(level);
        percentText.setText(level + "%");

        // 更新自弹窗打开以来的电量提升值
        int gain = level - startLevel;
        // The gain can be negative if the level drops, e.g. starting at 62 and now 58 shows "-4%".
        gainText.setText(gain + "%");
    }

    public final String formatTime(long timeMillis) {
        return timeFormat.format(new Date(timeMillis));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered in initData is released here, so it stops updating views that no
        // longer belong to a live activity.
        unregisterReceiver(timeTickReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseApplication.chargePopupShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // chargePopupShowing is true only while this activity is in the resumed state.
        BaseApplication.chargePopupShowing = true;
    }

}
