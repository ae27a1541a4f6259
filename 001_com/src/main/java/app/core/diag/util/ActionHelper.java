package app.core.diag.util;

import android.app.Activity;

/**
 * Runs the next step of a user action on the screen's thread.
 */
public class ActionHelper {

    public interface NextCallback {
        void next();
    }

    public static void execute(Activity activity, final NextCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.next();
            }
        });
    }
}
