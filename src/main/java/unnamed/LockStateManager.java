/*
 * Wraps LitePal's DataSupport calls on the CommLockInfo table: loading every row, a search by app
 * name, and reads and writes of the two lock flags for one package. Each method queries the
 * database directly, with nothing kept between calls.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import app.selravio.clean.booster.battery.lock.CommLockInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Reads and writes the lock flags of the CommLockInfo table, one row per package.
 */
public class LockStateManager {

    public Context context;

    public LockStateManager(Context context) {
        this.context = context;
    }

    public List<CommLockInfo> loadLockInfos() {
        return DataSupport.findAll(CommLockInfo.class);
    }

    /**
     * Rows whose app name contains the query.
     */
    public List<CommLockInfo> findLockInfos(String query) {
        // The query is wrapped in % on both sides, so an empty query matches every row whose
        // appName is not null.
        return DataSupport.where("appName like ?", "%" + query + "%").find(CommLockInfo.class);
    }

    public boolean isLocked(String packageName) {
        // If a package has several rows, it counts as locked when any one of them is; if it has no
        // row, it is not locked.
        for (CommLockInfo info : DataSupport.where("packageName = ?", packageName).find(CommLockInfo.class)) {
            if (info.isLocked()) {
                return true;
            }
        }
        return false;
    }

    public void setLocked(String packageName, boolean locked) {
        ContentValues values = new ContentValues();
        // updateAll writes the flag to every row of the package; for a package with no row,
        // nothing is inserted.
        values.put("isLocked", locked);
        DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
    }

    public void setUnlocked(String packageName, boolean unlocked) {
        ContentValues values = new ContentValues();
        values.put("isSetUnLock", unlocked);
        DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
    }
}
