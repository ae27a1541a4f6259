/*
 * Applies the saved UI language to the process default locale and to the activity's resources;
 * getLanguage then reports that language, or the device's when none was saved.
 */
package app.core.framework.util.lang;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

import app.diagnostic.common.data.PreferenceManager;

/**
 * The UI language: the one chosen in the settings ("language"), else the device's.
 */
public class LocaleUtils {

    public static void applyLanguage(Activity activity) {
        String language = PreferenceManager.getInstance(activity).getString("language");
        // PreferenceManager returns an empty string for an unset key, so an unset language leaves
        // the device locale untouched.
        if (!TextUtils.isEmpty(language)) {
            Locale.setDefault(new Locale(language));
            Configuration config = activity.getResources().getConfiguration();
            config.setLocale(Locale.getDefault());
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
