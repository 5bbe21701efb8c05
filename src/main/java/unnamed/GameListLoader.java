/*
 * Builds the list of installed launchable apps that can still be added to the activity's game
 * list. It skips system apps, this app's own package, and any package already present in
 * activity.speedStartList. The scan runs on whichever thread executes this Runnable. The result is
 * then posted to the UI thread, where it replaces the adapter data and the progress dialog is
 * dismissed.
 */
package unnamed;

import app.selravio.clean.booster.battery.bean.SpeedStartBean;
import app.selravio.clean.booster.battery.ui.GameAddActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameListLoader implements Runnable {
    public final GameAddActivity activity;

    public GameListLoader(GameAddActivity gameAddActivity) {
        this.activity = gameAddActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        List<SpeedStartBean> launchableApps = AppUtils.getLaunchableApps();
        ArrayList arrayList = new ArrayList();
        for (SpeedStartBean speedStartBean : launchableApps) {
            boolean alreadyAdded = false;
            // Matching is by package name only; each candidate is compared linearly against the
            // whole speedStartList.
            if (!speedStartBean.isSystem() && !speedStartBean.getPackageName().equals(AppUtils.getAppPackageName())) {
                Iterator<SpeedStartBean> it = this.activity.speedStartList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (speedStartBean.getPackageName().equals(it.next().getPackageName())) {
                        alreadyAdded = true;
                        break;
                    }
                }
                if (!alreadyAdded) {
                    arrayList.add(speedStartBean);
                }
            }
        }
        // Adapter and dialog changes must happen on the main thread; a null adapter skips the data
        // update, but the dialog is still dismissed.
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                BaseQuickAdapter baseQuickAdapter = GameListLoader.this.activity.addAdapter;
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.setNewData(arrayList);
                }
                AppUtils.dismissDialog();
            }
        });
    }
}
