/*
 * Scans external storage for junk files and copies the results into the listener's item list. It
 * resets the scanner, walks the storage root from depth 0, then copies each category whose size is
 * above zero into a fixed index of that list. The fixed indexes are apk 1, cache 2, large 4, empty
 * dir 5 and thumbnail 6. Each copied category is also appended to scanner.junkList. Groups of type
 * 1, 2 and 6 are then marked with scan status 1, and running is cleared. Exceptions are swallowed,
 * so a failure can stop part of the publishing without any report.
 */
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

    public final FileJunkScanner scanner;

    public JunkScanTask(FileJunkScanner junkScanner) {
        this.scanner = junkScanner;
    }

    @Override
    public void run() {
        try {
            FileJunkScanner.resetJunkInfos(scanner);

            File extCacheFile = Environment.getExternalStorageDirectory();

            // A failure inside the directory walk is only printed; whatever categories gathered
            // before it are still published below.
            if (extCacheFile != null) {
                //比如"/storage/emulated/0/"
                try {
                    scanner.scanDirectory(extCacheFile, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //更新主线程那边数据
            ArrayList<MultiItemEntity> dataList = scanner.listener.items;
            // With no item list nothing is published and running is left unchanged.
            if (dataList != null) {
                try {
                    //更新apk清理
                    if (scanner.apkJunk.mSize > 0) {
                        // Index 1 must hold a JunkGroup. A bad index or cast throws, and that
                        // throw skips this and every later category, while the status loop below
                        // still runs.
                        JunkGroup group = (JunkGroup) dataList.get(1);
                        group.mSubItems.addAll(scanner.apkJunk.mChildren);
                        group.mSize = scanner.apkJunk.mSize;

                        //需要在这里检测分组选中状态
                        boolean foundChecked = false;
                        boolean foundUnChecked = false;

                        // The loop stops as soon as both a checked and an unchecked child have
                        // been seen.
                        for (Iterator<JunkInfo> it = group.mSubItems.iterator(); it.hasNext(); ) {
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

                        // All checked gives 0, a mix gives 1, and none checked gives 2. For
                        // example, [checked, unchecked] gives 1, while an empty child list leaves
                        // mIsChecked as it was.
                        if (foundChecked && !foundUnChecked) {
                            group.mIsChecked = 0;
                        } else if (foundChecked) {
                            group.mIsChecked = 1;
                        } else if (foundUnChecked) {
                            group.mIsChecked = 2;
                        }

                        scanner.junkList.add(scanner.apkJunk);
                    }

                    //缩略图
                    if (scanner.thumbnailJunk.mSize > 0) {
                        JunkGroup group = (JunkGroup) dataList.get(6);
                        group.mSubItems.addAll(scanner.thumbnailJunk.mChildren);
                        group.mSize = scanner.thumbnailJunk.mSize;
                        scanner.junkList.add(scanner.thumbnailJunk);
                    }

                    //缓存文件
                    if (scanner.cacheJunk.mSize > 0) {
                        JunkGroup group = (JunkGroup) dataList.get(2);
                        group.mSubItems.addAll(scanner.cacheJunk.mChildren);
                        group.mSize = scanner.cacheJunk.mSize;
                        scanner.junkList.add(scanner.cacheJunk);
                    }

                    //空文件
                    if (scanner.emptyDirJunk.mSize > 0) {
                        JunkGroup group = (JunkGroup) dataList.get(5);
                        group.mSubItems.addAll(scanner.emptyDirJunk.mChildren);
                        group.mSize = scanner.emptyDirJunk.mSize;
                        scanner.junkList.add(scanner.emptyDirJunk);
                    }

                    //大文件
                    if (scanner.largeFileJunk.mSize > 0) {
                        JunkGroup group = (JunkGroup) dataList.get(4);
                        group.mSubItems.addAll(scanner.largeFileJunk.mChildren);
                        group.mSize = scanner.largeFileJunk.mSize;
                        scanner.junkList.add(scanner.largeFileJunk);
                    }
                } catch (Exception e) {
                }

                //找到所有分组，修改状态
                for (MultiItemEntity data : dataList) {
                    // Only items of type 0 are groups, so the cast below would fail for other
                    // types.
                    if (data.getItemType() != 0) {
                        continue;
                    }

                    JunkGroup g = (JunkGroup) data;
                    // Groups of any other type keep their scan status unchanged.
                    if (g.mGroupType != 1
                            && g.mGroupType != 2
                            && g.mGroupType != 6) {
                        continue;
                    }

                    g.mScanStatus = 1;
                }

                // The same list object is assigned back to the listener.
                scanner.listener.items = dataList;
                // running is cleared only on this path; a null list or an outer exception leaves
                // it set.
                scanner.running = false;
            }
        } catch (Exception e) {
        }
    }
}
