package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import app.selravio.clean.booster.battery.bean.JunkGroup;
import app.selravio.clean.booster.battery.bean.JunkInfo;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * Cleans the checked items of the cleaner's types: processes are killed, an app cache loses the
 * app's folder under Android/data (other apps' internal caches need a system permission), and
 * every other item's file or folder is deleted. Stops when its thread is interrupted.
 */
public class JunkCleanTask implements Runnable {

    public final JunkCleaner cleaner;
    public final JunkDataHolder data;

    public JunkCleanTask(JunkCleaner cleaner, JunkDataHolder data) {
        this.cleaner = cleaner;
        this.data = data;
    }

    @Override
    public void run() {
        ActivityManager activityManager =
                (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        for (int type : cleaner.types) {
            // The list also holds the rows of expanded groups, so groups are found by type.
            for (MultiItemEntity entry : data.items) {
                if (entry.getItemType() != 0 || ((JunkGroup) entry).mGroupType != type) {
                    continue;
                }
                for (JunkInfo info : ((JunkGroup) entry).mSubItems) {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    if (!info.mIsChecked) {
                        continue;
                    }
                    if (type == JunkGroup.GROUP_PROCESS) {
                        activityManager.killBackgroundProcesses(info.mPackageName);
                    } else if (type == JunkGroup.GROUP_CACHE) {
                        FileUtils.deleteAllInDir(new File(Environment.getExternalStorageDirectory(),
                                "Android/data/" + info.mPackageName + "/cache"));
                    } else {
                        FileUtils.delete(info.mPath);
                    }
                    data.records.add(info);
                }
            }
        }
    }
}
