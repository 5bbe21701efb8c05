/*
 * Loads app lock entries from LockStateManager on the AsyncTask thread pool, adds package details
 * and delivers them on the main thread. loadLockList runs LockListTask, which polls until the
 * store returns a non-empty list. It drops entries whose package cannot be resolved or has no
 * icon, labels each remaining entry as a system or user app, stores the count of locked entries in
 * preferences and passes the list to resultCallback. loadPackageInfo runs PackageInfoTask on the
 * entries found for a query. It applies the same filtering and labelling without counting, then
 * replaces the contents of a chooser adapter reached through the callback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.lock.CommLockInfo;

import java.util.Iterator;
import java.util.List;

public class LockInfoLoader implements LockLoader {
    public Context context;
    public PackageManager packageManager;
    /**
     * Created in the constructor from the same context, and read by both tasks from worker
     * threads.
     */
    public LockStateManager lockStore;
    public LockListCallback resultCallback;
    /**
     * Holds only the most recent task; each loadLockList call replaces it.
     */
    public LockListTask listTask;

    public interface LoadCallback {
    }

    public class LockListTask extends AsyncTask<Void, Void, List<CommLockInfo>> {
        public LockListTask() {
        }

        @Override // android.os.AsyncTask
        public List<CommLockInfo> doInBackground(Void... params) {
            List<CommLockInfo> lockList = LockInfoLoader.this.lockStore.loadLockInfos();
            try {
                // Wait until the lock list has been filled
                while (lockList.size() == 0) {
                    try {
                        Thread.sleep(50L);
                        lockList = LockInfoLoader.this.lockStore.loadLockInfos();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Iterator<CommLockInfo> it = lockList.iterator();
                int lockedCount = 0;
                while (it.hasNext()) {
                    CommLockInfo info = it.next();
                    try {
                        // MATCH_UNINSTALLED_PACKAGES also resolves packages that were uninstalled
                        // but whose data was kept; a name that cannot be found is removed in the
                        // catch below.
                        ApplicationInfo applicationInfo = LockInfoLoader.this.packageManager.getApplicationInfo(info.getPackageName(), PackageManager.MATCH_UNINSTALLED_PACKAGES);
                        if (applicationInfo == null || LockInfoLoader.this.packageManager.getApplicationIcon(applicationInfo) == null) {
                            // Removing through the iterator avoids ConcurrentModificationException
                            // while the list is being walked.
                            it.remove();
                        } else {
                            // Entries are labelled system or user apps by testing the FLAG_SYSTEM
                            // bit.
                            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                info.setSysApp(true);
                                info.setTopTitle(LockInfoLoader.this.context.getString(R.string.lock_system_apps));
                            } else {
                                info.setSysApp(false);
                                info.setTopTitle(LockInfoLoader.this.context.getString(R.string.lock_user_apps));
                            }
                            if (info.isLocked()) {
                                lockedCount++;
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        it.remove();
                    }
                }
                // Counts only entries that were kept: with three entries, one unresolvable and two
                // locked among the rest, the stored value is 2. If an exception escapes before
                // this line, nothing is stored and the partly filtered list is still returned.
                PrefsManager.getInstance().putInt("lock_faviter_num", lockedCount);
            } catch (Exception ignored) {
            }
            return lockList;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(List<CommLockInfo> list) {
            super.onPostExecute(list);
            // onPostExecute runs on the main thread, so the callback can update UI.
            LockInfoLoader.this.resultCallback.onLockListLoaded(list);
        }
    }

    public class PackageInfoTask extends AsyncTask<String, Void, List<CommLockInfo>> {
        public LoadCallback callback;

        public PackageInfoTask(LoadCallback loadCallback) {
            this.callback = loadCallback;
        }

        @Override // android.os.AsyncTask
        public List<CommLockInfo> doInBackground(String... packageNames) {
            // Only the first argument is used as the query.
            List<CommLockInfo> lockList = LockInfoLoader.this.lockStore.findLockInfos(packageNames[0]);
            Iterator<CommLockInfo> it = lockList.iterator();
            while (it.hasNext()) {
                CommLockInfo info = it.next();
                try {
                    ApplicationInfo applicationInfo = LockInfoLoader.this.packageManager.getApplicationInfo(info.getPackageName(), PackageManager.MATCH_UNINSTALLED_PACKAGES);
                    if (applicationInfo == null || LockInfoLoader.this.packageManager.getApplicationIcon(applicationInfo) == null) {
                        it.remove();
                    } else {
                        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            info.setSysApp(true);
                            info.setTopTitle(LockInfoLoader.this.context.getString(R.string.lock_system_apps));
                        } else {
                            info.setSysApp(false);
                            info.setTopTitle(LockInfoLoader.this.context.getString(R.string.lock_user_apps));
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    it.remove();
                }
            }
            return lockList;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(List<CommLockInfo> list) {
            super.onPostExecute(list);
            // Assumes the callback is a LockDialogPresenter.ResultCallback, since any other
            // LoadCallback throws ClassCastException. The adapter's list is replaced, not appended
            // to.
            ChooserAdapter adapter = ((LockDialogPresenter.ResultCallback) this.callback).outer.dialog.adapter;
            adapter.lockInfos.clear();
            adapter.lockInfos.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    public LockInfoLoader(LockListCallback lockListCallback, Context context) {
        this.resultCallback = lockListCallback;
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.lockStore = new LockStateManager(context);
    }

    public void loadLockList() {
        this.listTask = new LockListTask();
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of on
        // the default serial executor.
        this.listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void loadPackageInfo(String query, LoadCallback loadCallback) {
        new PackageInfoTask(loadCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
    }
}
