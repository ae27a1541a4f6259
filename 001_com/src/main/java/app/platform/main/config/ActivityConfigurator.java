package app.platform.main.config;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window settings of the main screens: the screen stays on while they show.
 */
public class ActivityConfigurator {

    public static void configure(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
