/*
 * Runs a junk scan and clean screen for a clean-up tool. initData starts three sources: a
 * JunkScanner thread and a FileJunkScanner thread, each polled every 50 ms by an RxJava interval
 * whose map runs on an io thread and whose consumer runs on the main thread, plus a ProcessLoader
 * flowable. They all fill the shared JunkDataHolder, and onScanFinished shows the grouped list
 * only after processLoaded, sizeLoaded and junkLoaded are all true. Checkbox clicks keep each
 * group's three-state flag and the running selectedSize in step. The clean button copies checked
 * items into a second list and animates them away while a JunkCleaner thread runs. After that,
 * finishRunnable records the time and opens SpeedFinishActivity. A banner ad is shown only once it
 * has loaded and usage-stats access is granted.
 */
package app.selravio.clean.booster.battery.ui;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.AppProcessInfo;
import app.selravio.clean.booster.battery.bean.JunkGroup;
import app.selravio.clean.booster.battery.bean.JunkInfo;
import app.selravio.clean.booster.battery.bean.SizeObject;
import app.selravio.clean.booster.battery.ui.adapter.CleanAdapter;
import app.selravio.clean.booster.battery.ui.adapter.CleanTempAdapter;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;
import unnamed.Analytics;
import io.reactivex.schedulers.Schedulers;
import unnamed.LogUtils;
import unnamed.JunkCleanTask;
import unnamed.JunkCleaner;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import unnamed.JunkScannerTask;
import unnamed.JunkScanner;
import unnamed.PrefsManager;
import unnamed.SizeScanConsumer;
import unnamed.SizeScanFunction;
import unnamed.CleanItemAnimator;
import unnamed.JunkDataHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ProcessConsumer;
import unnamed.JunkScanTask;
import unnamed.TimeUtils;
import unnamed.ProcessLoader;
import unnamed.FileJunkScanner;
import unnamed.JunkScanConsumer;
import io.reactivex.disposables.Disposable;
import unnamed.JunkScanFunction;

public class CleanActivity extends BaseTitleActivity implements View.OnClickListener {

    public LinearLayout adContainer;
    public TextView sizeText;
    public TextView suffixText;
    public TextView countText;
    public TextView permissionText;
    public LinearLayout scanLayout;
    public TextView statusText;
    public ImageView cacheIcon, processIcon, residualIcon, systemIcon;
    public TextView cacheLabel, processLabel, residualLabel, systemLabel;
    public ImageView apkIcon, logIcon, thumbIcon;
    public TextView apkLabel, logLabel;
    public RecyclerView junkList, cleanList;
    public LinearLayout bottomLayout;
    public TextView cleanButton;

    public JunkCleaner cleanTask;
    public JunkDataHolder junkData;
    public CleanTempAdapter tempAdapter;
    public CleanAdapter junkAdapter;

    public Disposable junkSubscription, sizeSubscription, scanSubscription;
    public JunkScanner sizeScanner;
    public FileJunkScanner junkScanner;

    /**
     * Only onScanFinished reads these three flags, and it does nothing until every one of them is
     * true.
     */
    public boolean processLoaded = false, sizeLoaded = false, junkLoaded = false;
    public List<AppProcessInfo> processList;
    public Handler uiHandler;
    public Runnable removeItemsRunnable, finishRunnable;
    /**
     * totalSize is the scanned size shown in the header by updateSizeText. selectedSize is the sum
     * of checked item sizes, shown on the clean button and passed to SpeedFinishActivity.
     */
    public long totalSize = 0, selectedSize = 0;

    public AdView adView;
    public boolean adLoaded = false;
    /**
     * This flag is set from the usage-stats permission check in onResume. While it is true, the
     * permission prompt stays and the ad stays hidden even if it has loaded.
     */
    public boolean permissionMissing = false;

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_clean_junk;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.max_clean));

        adContainer = findViewById(R.id.ad_container);
        sizeText = findViewById(R.id.tv_clean_size);
        suffixText = findViewById(R.id.tv_clean_size_suffix);
        countText = findViewById(R.id.tv_clean_desc);
        permissionText = findViewById(R.id.permission_text);
        scanLayout = findViewById(R.id.layout_scanning);
        statusText = findViewById(R.id.tv_clean_status);
        cacheIcon = findViewById(R.id.img_clean_junk_repair);
        cacheLabel = findViewById(R.id.tv_clean_cache);
        processIcon = findViewById(R.id.img_clean_junk_acc);
        processLabel = findViewById(R.id.tv_clean_process);
        residualIcon = findViewById(R.id.img_clean_junk_res);
        residualLabel = findViewById(R.id.tv_clean_junk_uninstall);
        systemIcon = findViewById(R.id.img_clean_junk_sys);
        systemLabel = findViewById(R.id.tv_clean_sys);
        apkIcon = findViewById(R.id.img_clean_junk_apk);
        apkLabel = findViewById(R.id.tv_clean_junk_apk);
        logIcon = findViewById(R.id.img_clean_junk_log);
        logLabel = findViewById(R.id.tv_clean_junk_log);
        thumbIcon = findViewById(R.id.img_clean_junk_thumb);
        junkList = findViewById(R.id.list_view_scan);
        cleanList = findViewById(R.id.list_view_clean);
        bottomLayout = findViewById(R.id.layout_bottom);
        cleanButton = findViewById(R.id.tv_clean_button);
    }

    /**
     * Called both when the ad loads and on every resume, so the banner appears at whichever event
     * comes last once both conditions hold. It never hides the ad itself; onResume does that
     * directly.
     */
    public final void refreshAdVisibility() {
        if (!permissionMissing) {
            permissionText.setVisibility(View.GONE);
            if (adLoaded) {
                adView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.permission_text:
                // The popup is started one second after the settings screen, without blocking the UI
                // thread for that second.
                Intent usageStatsIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                usageStatsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(usageStatsIntent);

                // The delayed launch goes through uiHandler, so onDestroy's
                // removeCallbacksAndMessages cancels it if the screen closes within that second.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.startActivityByClass(activity,
                            PermissionPopupActivity.class);
                    }
                }, 1000);
                break;
            case R.id.tv_clean_button:
                List<JunkInfo> listToClean = new ArrayList<>();
                // Only group rows (type 0) are walked. A group in state 2 (nothing checked) is
                // skipped without reading its children, and other groups add just their checked
                // children.
                for (MultiItemEntity entry : junkData.items) {
                    if (entry.getItemType() == 0) {
                        JunkGroup group = (JunkGroup) entry;
                        if (!(group.mIsChecked == 2)) {
                            for (JunkInfo completedItem : group.mSubItems) {
                                if (completedItem.mIsChecked) {
                                    listToClean.add(completedItem);
                                }
                            }
                        }
                    }
                }
                // With nothing checked, the click is ignored and the scan list stays visible.
                if (listToClean.size() <= 0) {
                    return;
                }
                // The temporary list is filled first so removeItemsRunnable has rows to animate
                // out.
                tempAdapter.setNewData(listToClean);
                junkList.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                cleanList.setVisibility(View.VISIBLE);

                // The removal animation is posted before the cleaner thread starts. The finish
                // step follows it on a timer and does not wait for this thread to end.
                uiHandler.post(removeItemsRunnable);

                cleanTask = new JunkCleaner();
                // junk types to clean, in this order
                cleanTask.types.add(0);
                cleanTask.types.add(1);
                cleanTask.types.add(5);
                cleanTask.types.add(6);
                cleanTask.types.add(2);
                cleanTask.types.add(3);
                cleanTask.types.add(4);
                // The cleaner works on junkData directly, which is why onDestroy interrupts this
                // thread before clearing that holder's lists.
                cleanTask.thread = new Thread(new JunkCleanTask(cleanTask, junkData));
                cleanTask.thread.start();

                break;
        }
    }

    @Override
    public void onDestroy() {
        // Scans, polling, cleaning and the delayed screens are all stopped before the shared lists
        // are cleared; each scan and clean thread ends at its next app, folder or item.
        if (junkSubscription != null && !junkSubscription.isDisposed()) {
            junkSubscription.dispose();
        }
        if (sizeSubscription != null && !sizeSubscription.isDisposed()) {
            sizeSubscription.dispose();
        }
        if (scanSubscription != null && !scanSubscription.isDisposed()) {
            scanSubscription.dispose();
        }
        if (cleanTask != null && cleanTask.thread != null) {
            cleanTask.thread.interrupt();
        }
        // These flags are lowered so the scan loops see the stop request. It relies on initData
        // having created both scanners.
        sizeScanner.isScanning = false;
        junkScanner.running = false;
        // Passing null removes every pending runnable on this handler, including
        // removeItemsRunnable, finishRunnable and the delayed permission popup.
        uiHandler.removeCallbacksAndMessages(null);
        junkData.records.clear();
        junkData.items.clear();
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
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
        // The check runs on every resume, so returning from the usage-access settings screen
        // updates the prompt and banner without a restart.
        if (AppUtils.hasUsageStatsPermission(activity)) {
            permissionMissing = false;
            refreshAdVisibility();
        } else {
            permissionMissing = true;
            permissionText.setVisibility(View.VISIBLE);
            // This hides the banner even if it already loaded. refreshAdVisibility will show it
            // again once permission is granted.
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setVisibility(View.GONE);
        // The ad fills the width and is 53 dp tall with a 3 dp top margin.
        // Inserting it at index 3 requires the container to already hold at least three children.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(53.0f));
        layoutParams.topMargin = AppUtils.dpToPx(3.0f);
        adContainer.addView(adView, 3, layoutParams);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                LogUtils.log("onAdFailedToLoad:" + i);
            }

            @Override
            public void onAdLoaded() {
                adLoaded = true;
                refreshAdVisibility();
            }
        });
        // Until onAdLoaded fires, the view stays GONE. A load failure is only logged and leaves
        // adLoaded false, so the banner never shows.
        Analytics.loadBannerAd(adView);

        // One-element arrays give the consumers a long they can update across ticks while the
        // local reference stays final.
        final long[] junkScannedSize = {0};
        // Each category icon spins while its scan runs.
        startRotation(cacheIcon);
        startRotation(processIcon);
        startRotation(residualIcon);
        startRotation(systemIcon);
        startRotation(apkIcon);
        startRotation(logIcon);
        startRotation(thumbIcon);

        junkList.setLayoutManager(new LinearLayoutManager(activity));
        // Both adapters start empty; onScanFinished and the clean button supply their data later.
        junkAdapter = new CleanAdapter(null);
        junkList.setAdapter(junkAdapter);

        cleanList.setLayoutManager(new LinearLayoutManager(activity));
        tempAdapter = new CleanTempAdapter(null);
        cleanList.setAdapter(tempAdapter);
        cleanList.setItemAnimator(new CleanItemAnimator(new AccelerateInterpolator()));

        // All three flags start false so that onScanFinished waits for this run's scans.
        processLoaded = false;
        junkLoaded = false;
        sizeLoaded = false;

        junkData = new JunkDataHolder();
        // The holder is initialised before the scanners and loaders receive it, because they all
        // write into its lists.
        junkData.init();

        sizeScanner = new JunkScanner(junkData, activity);
        // The isScanning check on a freshly built scanner guards the start. The flag is raised and
        // the total zeroed before the thread starts, so the thread sees a running, empty scan.
        if (!sizeScanner.isScanning) {
            sizeScanner.isScanning = true;
            sizeScanner.totalSize = 0L;
            new Thread(new JunkScannerTask(sizeScanner)).start();
        }
        final long[] sizeScannedSize = {0};
        // Ticks arrive every 50 ms, and onBackpressureDrop discards ticks that come while the
        // chain is still busy, so a slow UI update never builds a backlog.
        Flowable<Long> sizeObservable = Flowable.interval(50L, TimeUnit.MILLISECONDS).onBackpressureDrop();
        sizeSubscription = sizeObservable.subscribeOn(Schedulers.io())
            .map(new SizeScanFunction(this, sizeScanner))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SizeScanConsumer(this, sizeScanner, sizeScannedSize));

        ProcessLoader processLoader = new ProcessLoader(this);
        // The LATEST strategy keeps only the newest pending value if the main thread falls behind
        // the loader.
        Flowable<Long> processObservable = Flowable.create(processLoader, BackpressureStrategy.LATEST);
        scanSubscription = processObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ProcessConsumer(this));

        junkScanner = new FileJunkScanner(junkData);
        // Fresh JunkInfo accumulators of types 1, 6, 5, 2 and 4 are set up before the scan thread
        // starts, so the thread can add to them immediately.
        if (!junkScanner.running) {
            junkScanner.apkJunk = new JunkInfo(1);
            junkScanner.thumbnailJunk = new JunkInfo(6);
            junkScanner.emptyDirJunk = new JunkInfo(5);
            junkScanner.cacheJunk = new JunkInfo(2);
            junkScanner.largeFileJunk = new JunkInfo(4);
            BaseApplication.appContext.getPackageManager();
            junkScanner.running = true;
            junkScanner.totalSize = 0;
            new Thread(new JunkScanTask(junkScanner)).start();
        }
        // The file scan is polled the same way as the size scan: a 50 ms interval with dropped
        // backpressure, mapped on io and consumed on the main thread.
        Flowable<Long> junkScanObservable = Flowable.interval(50L, TimeUnit.MILLISECONDS).onBackpressureDrop();
        junkSubscription = junkScanObservable.subscribeOn(Schedulers.io())
            .map(new JunkScanFunction(this, junkScanner))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new JunkScanConsumer(this, junkScanner, junkScannedSize));

        // This handler is created on the thread running initData and is shared by the permission
        // delay, the removal animation and the finish step.
        uiHandler = new Handler();
        removeItemsRunnable = new Runnable() {
            @Override
            public void run() {
                // Each row is removed from the front with a separate notifyItemRemoved call, so
                // CleanItemAnimator animates the rows out one by one instead of the list being
                // redrawn at once.
                List<JunkInfo> dataList = tempAdapter.getData();
                while (dataList.size() > 0) {
                    dataList.remove(0);
                    tempAdapter.notifyItemRemoved(0);
                }
                // The finish step runs 1.5 s after the last removal, giving the final animation
                // time to play.
                uiHandler.postDelayed(finishRunnable, 1500L);
            }
        };
        finishRunnable = new Runnable() {
            @Override
            public void run() {
                // The clean time is stored under sp_last_clean_time before the result screen
                // opens. The amount shown there is the selectedSize formatted when this runs.
                PrefsManager.getInstance().putLong("sp_last_clean_time", TimeUtils.currentTimeMillis());
                SpeedFinishActivity.launchWithAmount(activity, 3,
                    AppUtils.formatBytes(selectedSize));
                finish();
            }
        };

    }

    @Override
    public void setListeners() {
        permissionText.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        junkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MultiItemEntity entry = junkAdapter.getData().get(i);

                if (entry.getItemType() != 0) {
                    // Handle child items
                    JunkInfo child = (JunkInfo) entry;
                    // A child click flips that item. Its group is then rederived as 0 when all
                    // children are checked, 1 when some are and 2 when none are; the scan stops as
                    // soon as both kinds have been seen.
                    child.mIsChecked = !child.mIsChecked;
                    int parentPos = junkAdapter.getParentPositionInAll(i);
                    JunkGroup parent = (JunkGroup) junkAdapter.getData().get(parentPos);
                    boolean hasChecked = false;
                    boolean hasUnchecked = false;
                    for (JunkInfo testItem : parent.mSubItems) {
                        if (hasChecked && hasUnchecked) {
                            break;
                        }
                        if (testItem.mIsChecked) {
                            hasChecked = true;
                        } else {
                            hasUnchecked = true;
                        }
                    }
                    if (hasChecked && !hasUnchecked) { // all are checked
                        parent.mIsChecked = 0;
                    } else if (hasChecked) { // some are checked
                        parent.mIsChecked = 1;
                    } else if (hasUnchecked) { // all are not checked
                        parent.mIsChecked = 2;
                    }
                    // Only the clicked child's size is added or subtracted, keeping selectedSize
                    // equal to the checked total without a full recount.
                    if (child.mIsChecked) {
                        selectedSize += child.mSize;
                    } else {
                        selectedSize -= child.mSize;
                    }
                    updateCleanSize(CleanActivity.this);
                } else {
                    // Handle parent items
                    JunkGroup parent = (JunkGroup) entry;
                    ArrayList<JunkInfo> items = parent.mSubItems;
                    int originalState = parent.mIsChecked;
                    // A group in state 0 or 1 clears to 2. Only children that were checked have
                    // their size subtracted, so unchecked ones are not taken away twice.
                    if (originalState == 0 || originalState == 1) {
                        // all checked or some checked
                        parent.mIsChecked = 2;
                        for (JunkInfo item : items) {
                            if (item.mIsChecked) {
                                selectedSize -= item.mSize;
                            }
                            item.mIsChecked = false;
                        }
                    } else {
                        // all not checked
                        parent.mIsChecked = 0;
                        for (JunkInfo item : items) {
                            item.mIsChecked = true;
                        }
                        // Checking a whole group adds the group's own mSize rather than summing
                        // its children, so selectedSize stays right only when that mSize equals
                        // the total of its children.
                        selectedSize += parent.mSize;
                    }
                    updateCleanSize(CleanActivity.this);
                }
                // The whole list is redrawn because one click can change the group row and all of
                // its child rows.
                junkAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The animation turns the icon one full turn per second around its centre at constant speed
     * and repeats without end.
     */
    public final void startRotation(ImageView icon) {
        RotateAnimation animation =
            new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        icon.setAnimation(animation);
    }

    public static ImageView getCacheIcon(CleanActivity activity) {
        return activity.cacheIcon;
    }

    public static TextView getCountText(CleanActivity activity) {
        return activity.countText;
    }

    /**
     * totalSize is split into a number and a unit, which go into two separate text views.
     */
    public static void updateSizeText(CleanActivity activity) {
        SizeObject sizeObj = AppUtils.formatSizeObject(activity.activity, activity
            .totalSize);
        activity.sizeText.setText(sizeObj.size);
        activity.suffixText.setText(sizeObj.suffix);
    }

    /**
     * The method returns without effect until all three loaded flags are true. At that point it
     * counts every child item across the groups and adds the sizes of those already checked to
     * selectedSize.
     */
    public static void onScanFinished(CleanActivity activity) {
        if (activity.processLoaded && activity.sizeLoaded && activity.junkLoaded) {
            // all scans are complete, show the results
            ArrayList<MultiItemEntity> dataList = activity.junkData.items;
            int itemCount = 0;
            for (MultiItemEntity entry : dataList) {
                int typeEntry = entry.getItemType();
                if (typeEntry == 0) {
                    JunkGroup group = (JunkGroup) entry;
                    // For example, groups holding 3 and 2 items give a count of 5 for the
                    // junk_items text.
                    itemCount += group.mSubItems.size();
                    for (JunkInfo item : group.mSubItems) {
                        if (item.mIsChecked) {
                            activity.selectedSize += item.mSize;
                        }
                    }
                }
            }

            activity.countText.setText(
                String.format(activity.getString(R.string.junk_items), itemCount));
            // The adapter is given the holder's own items list, so later changes to the groups
            // show after a notify call.
            activity.junkAdapter.setNewData(dataList);
            activity.scanLayout.setVisibility(View.GONE);
            activity.junkList.setVisibility(View.VISIBLE);
            String formattedSize = AppUtils.formatBytes(
                activity.selectedSize);
            activity.cleanButton.setText(
                String.format(
                    activity.getString(R.string.clean_now_button),
                    formattedSize));
        }
    }

    public static ImageView getSystemIcon(CleanActivity activity) {
        return activity.systemIcon;
    }

    public static ImageView getProcessIcon(CleanActivity activity) {
        return activity.processIcon;
    }

    public static ImageView getResidualIcon(CleanActivity activity) {
        return activity.residualIcon;
    }

    public static ImageView getApkIcon(CleanActivity activity) {
        return activity.apkIcon;
    }

    public static ImageView getLogIcon(CleanActivity activity) {
        return activity.logIcon;
    }

    public static ImageView getThumbIcon(CleanActivity activity) {
        return activity.thumbIcon;
    }


    /**
     * The button label is rebuilt from clean_now_button with the formatted selectedSize, in the
     * same way onScanFinished sets it first.
     */
    public static void updateCleanSize(CleanActivity activity) {
        String formattedSize = AppUtils.formatBytes(activity.selectedSize);
        activity.cleanButton.setText(
            String.format(activity.getString(R.string.clean_now_button), formattedSize));
    }

    /**
     * Each running process becomes a type 3 JunkInfo whose size is its memory, and the sizes are
     * summed. For example, processes using 40 MB and 60 MB give a group size of 100 MB.
     */
    public void addProcessInfo(List<AppProcessInfo> data, FlowableEmitter<Long> cleanEmitter) {
        List<JunkInfo> junkInfoList = new ArrayList<>();
        long totalSize = 0;
        JunkInfo junk;
        for (AppProcessInfo process : data) {
            junk = new JunkInfo(3, process.processName);
            junk.name = process.appName;
            junk.mSize = process.memory;
            totalSize += junk.mSize;
            junkInfoList.add(junk);
        }
        ArrayList<MultiItemEntity> dataList = junkData.items;
        // The items are only attached when the holder has more than five entries. The entry at
        // index 3 must be a JunkGroup, and its size is replaced by the process total rather than
        // added to.
        if (dataList != null && dataList.size() > 5) {
            JunkGroup group = (JunkGroup) dataList.get(3);
            group.mScanStatus = 1;
            group.mSubItems.addAll(junkInfoList);
            group.mSize = totalSize;
            // The emitted value is how the process stream reports that this group is filled; when
            // the guard fails, nothing is emitted.
            cleanEmitter.onNext(1L);
            junkData.items = dataList;
        }
    }

}
