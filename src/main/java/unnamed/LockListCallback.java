package unnamed;

import app.selravio.clean.booster.battery.lock.CommLockInfo;

import java.util.List;

/**
 * Receives the lock list once LockInfoLoader has loaded it.
 */
public interface LockListCallback {
    void onLockListLoaded(List<CommLockInfo> lockInfoList);
}
