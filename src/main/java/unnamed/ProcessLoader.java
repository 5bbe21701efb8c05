/*
 * Flowable source for the cleaning screen. On subscription it fills the activity's process list
 * and hands that list, with the emitter, to addProcessInfo, which emits the results.
 */
package unnamed;

import app.selravio.clean.booster.battery.ui.CleanActivity;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class ProcessLoader implements FlowableOnSubscribe<Long> {

  public final CleanActivity activity;

  public ProcessLoader(CleanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void subscribe(FlowableEmitter<Long> emitter) {
    // This runs on whichever thread subscribes.
    activity.processList = AppUtils.getRecentlyUsedApps(activity.activity);
    if (activity.processList == null || activity.processList.size() == 0) {
      // If recently used apps come back null or empty, the list falls back to the running apps.
      activity.processList = AppUtils.getRunningApps(activity.getApplicationContext());
      LogUtils.log(activity.processList.size());
      activity.addProcessInfo(activity.processList, emitter);
    } else {
      activity.addProcessInfo(activity.processList, emitter);
    }
  }

}
