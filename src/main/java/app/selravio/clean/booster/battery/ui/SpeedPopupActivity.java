/*
 * Shows a popup listing running apps with their count and a button that kills them and then opens
 * the finish screen as type 0. The list comes from BaseApplication.processList when it is set;
 * otherwise it is loaded on a background pool and shown on the UI thread.
 * BaseApplication.speedPopupShowing is kept true while the popup is in the foreground.
 */
package app.selravio.clean.booster.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.AppProcessInfo;
import app.selravio.clean.booster.battery.ui.adapter.SpeedPopupAdapter;
import app.selravio.clean.booster.battery.ui.base.BaseActivity;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;

public class SpeedPopupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until initData fills it, either from the cache or from the background load. The
     * optimize click passes it to killProcesses.
     */
    public ArrayList<AppProcessInfo> processList;

    public ImageView closeButton;
    public TextView countText;
    public RecyclerView appList;
    public TextView cleanButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_speed_popup;
    }

    @Override
    public void initViews() {
        closeButton = findViewById(R.id.paper_final_close);
        countText = findViewById(R.id.speed_popup_count);
        appList = findViewById(R.id.speed_popup_list);
        cleanButton = findViewById(R.id.speed_popup_optimize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // speedPopupShowing is true only while this popup is in the foreground: set on resume, cleared on
        // pause.
        BaseApplication.speedPopupShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.speedPopupShowing = true;
    }

    @Override
    public void initData() {
        ArrayList<AppProcessInfo> processList = BaseApplication.processList;
        // A cached list is used directly, with no background work.
        if (processList != null) {
            this.processList = processList;
            showAppList();
        } else {
            // getRunningApps runs off the main thread, and showAppList is posted back with
            // runOnUiThread because it touches views.
            ThreadUtils.getCachedPool().execute(new Runnable() {
                @Override
                public void run() {
                    SpeedPopupActivity.this.processList = AppUtils.getRunningApps(getApplicationContext());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAppList();
                        }
                    });
                }
            });
        }
        Analytics.logEvent("speedup_pop", "speedup_pop");
    }

    public final void showAppList() {
        // An empty list hides the count and the list and keeps the buttons. Otherwise the apps
        // show in a horizontal row.
        if (processList.size() > 0) {
            countText.setText(String.valueOf(processList.size()));
            LinearLayoutManager manager = new LinearLayoutManager(SpeedPopupActivity.this, LinearLayoutManager.HORIZONTAL, false);
            appList.setLayoutManager(manager);
            SpeedPopupAdapter adapter = new SpeedPopupAdapter(processList);
            appList.setAdapter(adapter);
        } else {
            countText.setVisibility(View.INVISIBLE);
            appList.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListeners() {
        closeButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paper_final_close:
                finish();
                break;
            case R.id.speed_popup_optimize:
                Analytics.logEvent("speedup_pop_click", "speedup_pop_click");
                // Kills the listed processes and then opens the finish screen as type 0, which
                // plays the loading animation, before closing the popup.
                AppUtils.killProcesses(activity, processList, true);
                SpeedFinishActivity.launch(activity, 0);
                finish();
                break;
            default:
                // Nothing
        }
    }
}
