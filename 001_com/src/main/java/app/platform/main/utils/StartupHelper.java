/*
 * Each getInstance call returns a new helper. start creates the data-stream and serial
 * directories, then calls the callback synchronously on the caller's thread.
 */
package app.platform.main.utils;

import android.content.Context;

import java.io.File;

import app.diag.pro.utils.PathUtils;

/**
 * Work done once when the home screen starts: the app's folders are made.
 */
public class StartupHelper {
    private final Context context;

    private StartupHelper(Context context) {
        this.context = context;
    }

    public static StartupHelper getInstance(Context context) {
        return new StartupHelper(context);
    }

    public void start(Callback callback) {
        // The results of mkdirs are ignored, so the callback runs even when a folder could not be
        // created.
        new File(PathUtils.getDataStreamDir()).mkdirs();
        new File(PathUtils.getSerialPath()).mkdirs();
        callback.onStarted();
    }

    public static class Callback {
        public void onStarted() {
        }
    }
}
