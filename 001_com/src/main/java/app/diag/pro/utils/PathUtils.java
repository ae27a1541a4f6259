package app.diag.pro.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders on the device storage; each path ends with a separator except the data
 * stream folder, to which callers add their own.
 */
public class PathUtils {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "x431" + File.separator;
    }

    public static String getRootPath(Context context) {
        return getRootPath();
    }

    public static String getDataStreamDir() {
        return getRootPath() + "datastream";
    }

    public static String getSerialPath() {
        return getRootPath() + "serial" + File.separator;
    }
}
