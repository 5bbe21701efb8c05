package unnamed;

import android.os.Environment;

import app.selravio.clean.booster.battery.bean.JunkGroup;
import app.selravio.clean.booster.battery.bean.JunkInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 垃圾扫描
 */
public class JunkScanTask implements Runnable {

    public final FileJunkScanner task;

    public JunkScanTask(FileJunkScanner junkScanner) {
        this.task = junkScanner;
    }

    @Override
    public void run() {
        // Any exception ends the run silently. Groups already updated in the list stay updated.
        try {
            FileJunkScanner.resetJunkInfos(task);

            File extCacheFile = Environment.getExternalStorageDirectory();

            if (extCacheFile != null) {
                //比如"/storage/emulated/0/"
                try {
                    task.scanDirectory(extCacheFile, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //更新主线程那边数据
            ArrayList<MultiItemEntity> dataList = task.listener.items;
            // Nothing is published when the listener holds no item list.
            if (dataList != null) {
                try {
                    //更新apk清理
                    if (task.apkJunk.mSize > 0) {
                        // Groups sit at the fixed indices 1, 2, 4, 5 and 6. On a shorter list the
                        // inner catch skips the remaining categories, but the status loop below
                        // still runs.
                        JunkGroup group1 = (JunkGroup) dataList.get(1);
                        group1.mSubItems.addAll(task.apkJunk.mChildren);
                        group1.mSize = task.apkJunk.mSize;

                        //需要在这里检测分组选中状态
                        boolean foundChecked = false;
                        boolean foundUnChecked = false;

                        // Stops once both states have been seen, because the result is then
                        // already mixed.
                        for (Iterator<JunkInfo> it = group1.mSubItems.iterator(); it.hasNext(); ) {
                            if (foundChecked && foundUnChecked) {
                                break;
                            }

                            JunkInfo tmpFileInfo = it.next();
                            if (tmpFileInfo.mIsChecked) {
                                foundChecked = true;
                            } else {
                                foundUnChecked = true;
                            }

                        }

                        // All checked gives 0, a mix gives 1, all unchecked gives 2. An empty
                        // group keeps its previous state.
                        if (foundChecked && !foundUnChecked) {
                            group1.mIsChecked = 0;
                        } else if (foundChecked) {
                            group1.mIsChecked = 1;
                        } else if (foundUnChecked) {
                            group1.mIsChecked = 2;
                        }

                        task.junkList.add(task.apkJunk);
                    }

                    //缩略图
                    if (task.thumbnailJunk.mSize > 0) {
                        JunkGroup group1 = (JunkGroup) dataList.get(6);
                        group1.mSubItems.addAll(task.thumbnailJunk.mChildren);
                        group1.mSize = task.thumbnailJunk.mSize;
                        task.junkList.add(task.thumbnailJunk);
                    }

                    //缓存文件
                    if (task.cacheJunk.mSize > 0) {
                        JunkGroup group1 = (JunkGroup) dataList.get(2);
                        group1.mSubItems.addAll(task.cacheJunk.mChildren);
                        group1.mSize = task.cacheJunk.mSize;
                        task.junkList.add(task.cacheJunk);
                    }

                    //空文件
                    if (task.emptyDirJunk.mSize > 0) {
                        JunkGroup group1 = (JunkGroup) dataList.get(5);
                        group1.mSubItems.addAll(task.emptyDirJunk.mChildren);
                        group1.mSize = task.emptyDirJunk.mSize;
                        task.junkList.add(task.emptyDirJunk);
                    }

                    //大文件
                    if (task.largeFileJunk.mSize > 0) {
                        JunkGroup group1 = (JunkGroup) dataList.get(4);
                        group1.mSubItems.addAll(task.largeFileJunk.mChildren);
                        group1.mSize = task.largeFileJunk.mSize;
                        task.junkList.add(task.largeFileJunk);
                    }
                } catch (Exception e) {
                }

                //找到所有分组，修改状态
                for (MultiItemEntity data : dataList) {
                    // Only item type 0 entries are groups, and the cast below relies on that.
                    if (data.getItemType() != 0) {
                        continue;
                    }

                    JunkGroup g = (JunkGroup) data;
                    // Only groups of type 1, 2 and 6 are given scan status 1; all other groups
                    // keep their status.
                    if (g.mGroupType != 1
                            && g.mGroupType != 2
                            && g.mGroupType != 6) {
                        continue;
                    }

                    g.mScanStatus = 1;
                }

                task.listener.items = dataList;
                task.running = false;
            }
        } catch (Exception e) {
        }
    }
}
