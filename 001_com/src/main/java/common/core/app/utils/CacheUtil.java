/*
 * Empties the internal and external cache folders but keeps the folders themselves.
 */
package common.core.app.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache folders.
 */
public class CacheUtil {

    public static void clear(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static void delete(File dir) {
        // Depth first: a folder's contents go before the folder, since File.delete fails on a
        // non-empty folder; a null folder or a plain file lists as null and ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
                file.delete();
            }
        }
    }
}
