/*
 * Takes a one-time snapshot of device memory and storage when constructed: total RAM from
 * ActivityManager, free and total bytes of the internal data partition, and free and total bytes
 * of external storage, which are zero when it is not mounted. Each storage figure is a StatFs
 * block count times its block size. The long-returning StatFs getters are used on API 18
 * (JELLY_BEAN_MR2) and later, and the int getters before that. Nothing here refreshes the values
 * later, so reading current figures means building a new instance; the setters only overwrite the
 * stored numbers.
 */
package app.selravio.clean.booster.battery.bean;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class Memory {
    /*RAM总大小*/
    public long totalRAM;
    /*缓存可用内存大小*/
    public long availableInternalMemorySize;
    /*缓存总内存大小*/
    public long totalInternalMemorySize;
    /*扩展可用内存大小*/
    public long availableExternalMemorySize;
    /*扩展总内存大小*/
    public long totalExternalMemorySize;

    /**
     * Evaluated as a field initializer before the constructor body runs, separately from the mount
     * checks the constructor makes later.
     */
    public boolean hasExternalSDCard = android.os.Environment.getExternalStorageState().equals(
            android.os.Environment.MEDIA_MOUNTED);


    public Memory(Context context) {

        // API level that decides below whether the long or the int StatFs getters are called.
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;

        android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // MemoryInfo.totalMem is in bytes.
        totalRAM = info.totalMem;


        // Data directory, used here as the internal storage partition.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        // The long getters exist only from API 18 on; older devices fall back to the int versions,
        // which are widened into the long locals.
        if (currentApiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
        } else {
            blockSize = stat.getBlockSize();
        }
        long availableBlocks;
        if (currentApiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            availableBlocks = stat.getAvailableBlocks();
        }

        // Both factors are long, so the old int-getter results cannot overflow here; e.g. 262144
        // free blocks of 4096 bytes give 1073741824 bytes.
        availableInternalMemorySize = availableBlocks * blockSize;

        // Stats the same data directory again, this time for its capacity rather than its free
        // space.
        File pathTotal = Environment.getDataDirectory();
        StatFs statTotal = new StatFs(pathTotal.getPath());
        long blockSizeTotal;
        if (currentApiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSizeTotal = statTotal.getBlockSizeLong();
        } else {
            blockSizeTotal = statTotal.getBlockSize();
        }
        long totalBlocks;
        if ((currentApiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            totalBlocks = statTotal.getBlockCountLong();
        } else {
            totalBlocks = statTotal.getBlockCount();
        }
        // Total bytes, counting blocks that are reserved or not available to apps.
        totalInternalMemorySize = totalBlocks * blockSizeTotal;


        // External figures are queried only when storage is mounted; otherwise they stay 0 instead
        // of calling StatFs on that path.
        boolean isExternalStorageMounted = android.os.Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (isExternalStorageMounted) {
            File pathSdcard = Environment.getExternalStorageDirectory();
            StatFs statSdcard = new StatFs(pathSdcard.getPath());
            long blockSizeSdcard;
            if (currentApiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSizeSdcard = statSdcard.getBlockSizeLong();
            } else {
                blockSizeSdcard = statSdcard.getBlockSize();
            }
            long availableBlocksSdcard;
            if (currentApiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableBlocksSdcard = statSdcard.getAvailableBlocksLong();
            } else {
                availableBlocksSdcard = statSdcard.getAvailableBlocks();
            }

            // Free external bytes, computed in the same way as the internal free size.
            availableExternalMemorySize = availableBlocksSdcard * blockSizeSdcard;
        } else availableExternalMemorySize = 0L;


        // Checks the mount state again for the external total, so the free and total results come
        // from separate checks.
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            File pathSdcard = Environment.getExternalStorageDirectory();
            StatFs statSdcard = new StatFs(pathSdcard.getPath());
            long blockSizeSdcard;
            long totalBlocksSdcard;
            if (currentApiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSizeSdcard = statSdcard.getBlockSizeLong();
            } else {
                blockSizeSdcard = statSdcard.getBlockSize();
            }
            if (currentApiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                totalBlocksSdcard = statSdcard.getBlockCountLong();
            } else {
                totalBlocksSdcard = statSdcard.getBlockCount();
            }
            totalExternalMemorySize = totalBlocksSdcard * blockSizeSdcard;
        } else {
            totalExternalMemorySize = 0L;
        }

    }


    /**
     * Getters return the bytes captured at construction or by a setter, not a live reading.
     */
    public long getAvailableExternalMemorySize() {
        return availableExternalMemorySize;
    }

    public long getAvailableInternalMemorySize() {
        return availableInternalMemorySize;
    }

    public long getTotalExternalMemorySize() {
        return totalExternalMemorySize;
    }

    public long getTotalInternalMemorySize() {
        return totalInternalMemorySize;
    }

    public long getTotalRAM() {
        return totalRAM;
    }


    /**
     * Reports the flag set by the field initializer unless setHasExternalSDCard changed it.
     */
    public boolean isHasExternalSDCard() {
        return hasExternalSDCard;
    }

    /**
     * Setters replace the snapshot without re-querying the system, and nothing keeps free and
     * total values consistent with each other.
     */
    public void setAvailableExternalMemorySize(long availableExternalMemorySize) {
        this.availableExternalMemorySize = availableExternalMemorySize;
    }

    public void setAvailableInternalMemorySize(long availableInternalMemorySize) {
        this.availableInternalMemorySize = availableInternalMemorySize;
    }

    public void setHasExternalSDCard(boolean hasExternalSDCard) {
        this.hasExternalSDCard = hasExternalSDCard;
    }

    public void setTotalExternalMemorySize(long totalExternalMemorySize) {
        this.totalExternalMemorySize = totalExternalMemorySize;
    }

    public void setTotalInternalMemorySize(long totalInternalMemorySize) {
        this.totalInternalMemorySize = totalInternalMemorySize;
    }


    public void setTotalRAM(long totalRAM) {
        this.totalRAM = totalRAM;
    }


}
