package app.core.diag.util.file;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    public static boolean createDirs(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDir(File dir) {
        return dir.mkdir();
    }

    /** Megabytes free for the app on the device storage. */
    public static double getAvailableSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / (1024.0 * 1024.0);
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
