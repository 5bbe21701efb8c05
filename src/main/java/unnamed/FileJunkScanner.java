/*
 * Walks a directory tree and sorts files into junk groups: APKs, thumbnails, cache/temp/log files,
 * large files and deep empty folders. Each hit becomes a child JunkInfo of its group, and its size
 * is added to the group and to totalSize. scanDirectory recurses with a depth counter,
 * classifyPath picks a group from substrings of the absolute path, and resetJunkInfos empties the
 * groups between scans. The five group objects must be assigned and running set to true before a
 * scan. An error on one file is printed and skipped.
 */
package unnamed;

import android.content.pm.PackageManager;

import app.selravio.clean.booster.battery.bean.JunkInfo;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;

public class FileJunkScanner {

  public JunkDataHolder listener;
  /**
   * Absolute path of the file examined most recently; it is set before classification, so it
   * follows the walk as it moves.
   */
  public String currentPath;
  public JunkInfo cacheJunk;
  public JunkInfo apkJunk;
  public JunkInfo largeFileJunk;
  public JunkInfo emptyDirJunk;
  public JunkInfo thumbnailJunk;
  public boolean running;
  /**
   * Sum of every child's size across all groups; it keeps growing across scans unless
   * resetJunkInfos runs first.
   */
  public long totalSize;
  public ArrayList<JunkInfo> junkList = new ArrayList<>();

  public FileJunkScanner(JunkDataHolder callback) {
    listener = callback;
  }

  //递归读取文件夹
  public final void scanDirectory(File dir, int dirDepth) {
    // Depth above 6 stops the walk, and recursion only happens below 6, so level 6 is the deepest
    // level read. The screen clears running when it closes, which ends the walk.
    if (dir == null || !dir.exists() || dirDepth > 6 || !running) {
      return;
    }
    File[] files = dir.listFiles();
    // listFiles returns null when the path is not a readable directory, and such an entry
    // contributes nothing.
    if (files == null) {
      return;
    }

    //较深层级的空文件夹
    if (files.length == 0 && dirDepth > 3) {
      // Empty folders count only at depth 4 to 6; shallower empty folders are ignored.
      JunkInfo junkInfo = new JunkInfo(5);
      junkInfo.mSize = dir.length();
      junkInfo.name = dir.getName();
      junkInfo.mPath = dir.getAbsolutePath();
      junkInfo.mIsChild = false;
      junkInfo.mIsVisible = true;
      // This group access sits outside the per-file try. If emptyDirJunk is unassigned, the
      // exception leaves this call, and the parent call's catch swallows it when recursing.
      emptyDirJunk.mChildren.add(junkInfo);
      emptyDirJunk.mSize += junkInfo.mSize;
      totalSize += junkInfo.mSize;
    }
    try {
      for (File file : files) {
        try {
          if (file.isFile()) {
            String name = file.getName();
            int classification;
            currentPath = file.getAbsolutePath();
            // Checks run in a fixed order: apk, thumbnail, cache, then size. A file lands only in
            // the first group it matches, so a 30 MB ".log" counts as cache, not as a large file.
            classification = classifyPath(currentPath);
            //apk过滤器
            if (classification == 1) {
              JunkInfo apkInfo = new JunkInfo(1);
              apkInfo.mSize = file.length();
              apkInfo.mPath = file.getAbsolutePath();
              apkInfo.mIsChild = false;
              apkInfo.mIsVisible = true;
              ApkUtils.ApkMeta pkgAndAppNameAndIconOfApkFile = ApkUtils.getApkMeta(file);
              apkInfo.name = pkgAndAppNameAndIconOfApkFile.appName;
              apkInfo.mPackageName = pkgAndAppNameAndIconOfApkFile.packageName;
              apkInfo.icon = pkgAndAppNameAndIconOfApkFile.icon;
              // A null package name throws here. The per-file catch prints it and the APK is added
              // to no group.
              if (apkInfo.mPackageName == null) {
                throw new NullPointerException("Argument 'pkgName' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
              }
              String pkgName1 = apkInfo.mPackageName;
              boolean isInstalled = false;

              PackageManager packageManager = Utils.getApp().getPackageManager();
              try {
                if (packageManager.getApplicationInfo(pkgName1, 0) != null) {
                  isInstalled = true;
                } else {
                  isInstalled = false;
                }
              } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                isInstalled = false;
              }

              // Only APKs whose package is not installed are unchecked; APKs of installed packages
              // keep JunkInfo's default check state.
              if (!isInstalled) {
                apkInfo.mIsChecked = false;
              }
              apkJunk.mChildren.add(apkInfo);
              apkJunk.mSize += apkInfo.mSize;
              totalSize += apkInfo.mSize;
              continue;
            } else if (classification == 6) {
              JunkInfo junkInfo = new JunkInfo(6);
              junkInfo.mSize = file.length();
              junkInfo.name = name;
              junkInfo.mPath = file.getAbsolutePath();
              junkInfo.mIsChild = false;
              junkInfo.mIsVisible = true;
              thumbnailJunk.mChildren.add(junkInfo);
              thumbnailJunk.mSize += junkInfo.mSize;
              totalSize += junkInfo.mSize;
              continue;
            } else if (classification == 2) {
              JunkInfo junkInfo = new JunkInfo(2);
              junkInfo.mSize = file.length();
              junkInfo.name = name;
              junkInfo.mPath = file.getAbsolutePath();
              junkInfo.mIsChild = false;
              junkInfo.mIsVisible = true;
              cacheJunk.mChildren.add(junkInfo);
              cacheJunk.mSize += junkInfo.mSize;
              totalSize += junkInfo.mSize;
              continue;
            } else if (file.length() / 1024L / 1024L > 20) {
              //大文件（超过20MB），默认不勾选
              JunkInfo junkInfo = new JunkInfo(4);
              junkInfo.mSize = file.length();
              junkInfo.name = name;
              junkInfo.mPath = file.getAbsolutePath();
              junkInfo.mIsChild = false;
              junkInfo.mIsVisible = true;
              junkInfo.mIsChecked = false;
              largeFileJunk.mChildren.add(junkInfo);
              largeFileJunk.mSize += junkInfo.mSize;
              totalSize += junkInfo.mSize;
              continue;
            }
          } else {
            if (dirDepth < 6) {
              try {
                // A failure inside a subdirectory is swallowed without printing, and the loop
                // moves on to the next sibling.
                scanDirectory(file, dirDepth + 1);
              } catch (Exception exception) {
              }

            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Matches are case-sensitive substrings of the whole absolute path, so folder names count too.
   * For example, "/sdcard/app/cache/img.png" contains "/cache" and gives 2, while
   * "/sdcard/DCIM/.thumbnails/a.jpg" gives 6. A result of -1 means no group, and scanDirectory
   * then falls back to the size check.
   */
  public final int classifyPath(String path) {
    if (path.endsWith(".apk")) {
      return 1;
    }

    String[] cacheFileNameRegEx = new String[]{
        "/cache",
        "cache/",
        ".cache",
        "cache.",
        "-cache",
        "cache-",
        "/tmp",
        "tmp/",
        ".tmp",
        "tmp.",
        "-tmp",
        "tmp-",
        "/temp",
        "temp/",
        ".temp",
        "temp.",
        "-temp",
        "temp-",
        "/log",
        "log/",
        ".log",
        "log.",
        "-log",
        "log-"};
    String[] thumbnailDirs = new String[]{
        "thumbnails",
        "iconcache",
        "imgcache",
        "imagecache"};
    //缩略图摘出去作为单独的一个junk
    for (String thumbnailDir : thumbnailDirs) {
      // Thumbnail names are tested before cache names, so "/data/cache/imagecache/x.png" gives 6
      // even though it also contains "/cache".
      if (path.contains(thumbnailDir)) return 6;
    }
    for (String cacheRegEx : cacheFileNameRegEx) {
      if (path.contains(cacheRegEx)) return 2;
    }

    return -1;
  }

  //重置JunkInfos
  public static void resetJunkInfos(FileJunkScanner scanner) {
    // Clears junkList and totalSize and zeroes the apk, large-file, thumbnail, cache and
    // empty-folder groups; these group objects must already exist.
    scanner.junkList.clear();
    scanner.totalSize = 0;
    scanner.apkJunk.mSize = 0;
    scanner.apkJunk.mChildren.clear();
    scanner.largeFileJunk.mSize = 0;
    scanner.largeFileJunk.mChildren.clear();
    scanner.thumbnailJunk.mSize = 0;
    scanner.thumbnailJunk.mChildren.clear();
    scanner.cacheJunk.mSize = 0;
    scanner.cacheJunk.mChildren.clear();
    scanner.emptyDirJunk.mSize = 0;
    scanner.emptyDirJunk.mChildren.clear();
  }
}
