/*
 * Static file helpers that mostly report failure as false or an empty string instead of throwing.
 */
package app.core.diag.util.file;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers.
 */
public class FileUtils {

    public static boolean createDirs(File dir) {
        // True when the folder already exists or mkdirs creates it along with any missing parents.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDir(File dir) {
        // Creates one level only: returns false when the folder already exists or its parent is
        // missing.
        return dir.mkdir();
    }

    /** Megabytes free for the app on the device storage. */
    public static double getAvailableSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Divides bytes by 1048576, e.g. 524288000 bytes gives 500.0.
        return stat.getAvailableBytes() / (1024.0 * 1024.0);
    }

    public static double getFreeSpace() {
        return getAvailableSpace();
    }

    /** The text of the file, or of the newest file in it when the path is a folder and asked; empty when none. */
    public static String readFile(String path, String charset, boolean newestInFolder) {
        File file = new File(path);
        // listFiles is null for a plain file or a missing path, which keeps the path itself as the
        // file to read.
        File[] files = file.listFiles();
        if (newestInFolder && files != null) {
            file = null;
            for (File candidate : files) {
                // Only a strictly newer file wins, so on ties the first listed stays. An empty
                // folder leaves file null, and the catch turns that NullPointerException into "".
                if (file == null || candidate.lastModified() > file.lastModified()) {
                    file = candidate;
                }
            }
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), charset);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean writeFile(String content, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            // Writes UTF-8 and replaces any existing content.
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        // Fails for a missing path or a non-empty folder.
        return new File(path).delete();
    }
}
