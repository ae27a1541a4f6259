package common.core.device.config;

import android.content.Context;

import com.renvenix.x431pro.activity.GDApplication;

import app.diagnostic.common.data.PreferenceManager;

/**
 * Device configuration: pad screens, and debug switches kept in the settings.
 */
public class ConfigUtil {

    public static boolean isPad(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isDebugEnabled(String key) {
        return PreferenceManager.getInstance(GDApplication.getContext()).getBoolean(key, false);
    }
}
