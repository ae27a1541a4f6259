package app.core.diag.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

import app.diag.pro.utils.PathUtils;

/**
 * Runs the next step of a user action on the screen's thread; the report's custom background.
 */
public class ActionHelper {

    public interface NextCallback {
        void next();
    }

    /** The shop's own report background: custom/background.png under the app's folder. */
    private static File customBackground() {
        return new File(PathUtils.getRootPath() + "custom/background.png");
    }

    public static boolean hasCustomBackground() {
        return customBackground().exists();
    }

    public static Drawable getCustomBackground(Context context) {
        return Drawable.createFromPath(customBackground().getPath());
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
