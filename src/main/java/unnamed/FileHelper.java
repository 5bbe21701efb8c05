package unnamed;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * File listing through blankj FileUtils.
 */
public class FileHelper {

    /**
     * Files and folders in dir (and below it when recursive); empty, never null, when dir is not a
     * folder.
     */
    public static List<File> listFiles(String dir, boolean recursive) {
        return FileUtils.listFilesInDir(dir, recursive);
    }

    public static boolean isFile(File file) {
        return FileUtils.isFile(file);
    }
}
