/*
 * A screen listing installed apps and letting the user pick several to uninstall. A banner ad is
 * inserted into the container and shown only after it loads. AppListLoader gets the app list on a
 * background thread. Selection is kept both as check flags on each SpeedStartBean and as package
 * names in selectedPackages, which also enable the uninstall button. Confirming opens the system
 * uninstall prompt for each selected non-system package. A PACKAGE_REMOVED receiver, registered in
 * initData and unregistered in onDestroy, then drops removed packages and refreshes the adapter.
 * setListeners uses the adapter created in initData, so it must run after it.
 */
package app.selravio.clean.booster.battery.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;
import app.selravio.clean.booster.battery.ui.adapter.AppManageAdapter;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Analytics;
import unnamed.AppListLoader;
import unnamed.AppUtils;
import unnamed.LogUtils;

public class AppManageActivity extends BaseTitleActivity implements View.OnClickListener {

    public LinearLayout adContainer;
    public TextView titleText;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView deleteButton;
    public AppManageAdapter adapter;
    public UninstallBroadcastReceiver uninstallReceiver;
    public AdView adView;
    /**
     * Holds each package at most once from toggling, because the bean's check flag decides whether
     * to add or remove.
     */
    public List<String> selectedPackages = new ArrayList<>();
    /**
     * Pruned by the uninstall receiver when a package is removed.
     */
    public List<SpeedStartBean> appList = new ArrayList<>();

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_app_manage;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.btn_app_manager));
        adContainer = findViewById(R.id.container_ads);
        titleText = findViewById(R.id.txt_title);
        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recycle_app_manage);
        deleteButton = findViewById(R.id.txt_uninstall);
    }

    @Override
    public void initData() {
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Kept hidden until onAdLoaded, so a failed load takes no space.
        adView.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(53));

        // Inserting at index 1 needs the container to already have at least one child.
        // ViewGroup.addView rejects an index beyond the child count.
        adContainer.addView(adView, 1, layoutParams);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogUtils.log("onAdFailedToLoad:" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        Analytics.loadBannerAd(adView);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AppManageAdapter(null);
        recyclerView.setAdapter(adapter);

        // Building the app list runs off the UI thread.
        new Thread(new AppListLoader(AppManageActivity.this)).start();

        uninstallReceiver = new UninstallBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // PACKAGE_REMOVED intents carry a package: URI. Without this data scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("package");
        registerReceiver(uninstallReceiver, intentFilter);

    }

    @Override
    public void setListeners() {
        deleteButton.setOnClickListener(this);
        // Stays unclickable until toggleSelection selects something.
        deleteButton.setClickable(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckBox checkBox = (CheckBox) AppManageActivity.this.adapter.getViewByPosition(recyclerView, position, R.id.checkbox);
                SpeedStartBean bean = AppManageActivity.this.adapter.getData().get(position);
                String packageName = bean.getPackageName();
                // The row click and the checkbox click both go through toggleSelection, so the
                // bean flag, the name list and the button stay in step.
                toggleSelection(bean, packageName, checkBox);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CheckBox checkBox = (CheckBox) AppManageActivity.this.adapter.getViewByPosition(recyclerView, position, R.id.checkbox);
                SpeedStartBean bean = AppManageActivity.this.adapter.getData().get(position);
                String packageName = bean.getPackageName();
                switch (view.getId()) {
                    case R.id.checkbox:
                        toggleSelection(bean, packageName, checkBox);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The bean's current flag picks the direction. Example: select A and B, so the size is 2 and
     * the button is active. Deselect A and it stays active. Deselect B, the size drops to 0, and
     * the button turns grey and unclickable.
     */
    public final void toggleSelection(SpeedStartBean bean, String packageName, CheckBox checkBox) {
        if (bean.isCheck()) {
            selectedPackages.remove(packageName);
            bean.setCheck(false);
            checkBox.setChecked(false);
            if (selectedPackages.size() <= 0) {
                deleteButton.setBackgroundColor(AppUtils.getColor(R.color.button_unable_bg));
                deleteButton.setClickable(false);
            }
        } else {
            selectedPackages.add(packageName);
            bean.setCheck(true);
            checkBox.setChecked(true);
            deleteButton.setBackgroundColor(AppUtils.getColor(R.color.colorPrimary));
            deleteButton.setClickable(true);
        }
    }

    @Override
    public void onClick(View view) {
        // The confirmation text includes the number of selected packages.
        AppUtils.showConfirmDialog(activity, getString(R.string.txt_confirm),
                String.format(getString(R.string.txt_selected_count), selectedPackages.size()),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for (String packageName : selectedPackages) {
                            // System apps are skipped without notice. Every other package gets its
                            // own ACTION_DELETE intent, so the user sees one system prompt per
                            // app.
                            if (!AppUtils.isSystemApp(packageName)) {
                                Application app = Utils.getApp();
                                Intent intent = new Intent(Intent.ACTION_DELETE);
                                intent.setData(Uri.parse("package:" + packageName));
                                // Required because the activity is started from the application
                                // context rather than an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                app.startActivity(intent);
                            }
                        }
                    }
                });
    }


    public class UninstallBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                Uri packageUri = intent.getData();
                // For a package: URI, the scheme-specific part is the package name itself.
                String packageName = packageUri.getSchemeSpecificPart();
                // A no-op when the removed package was never selected.
                selectedPackages.remove(packageName);

                Iterator<SpeedStartBean> speedStartBeanIterator = appList.iterator();
                while (speedStartBeanIterator.hasNext()) {
                    SpeedStartBean speedStartBean = speedStartBeanIterator.next();
                    if (speedStartBean.getPackageName().equals(packageName)) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // during the loop.
                        speedStartBeanIterator.remove();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(uninstallReceiver);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pause and resume follow the activity lifecycle so the banner does no work while the
            // screen is hidden.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
