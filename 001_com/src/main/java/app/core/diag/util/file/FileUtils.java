package app.core.diag.util.file;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    public static boolean createDirs(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
