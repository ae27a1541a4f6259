package common.core.app.utils;

import android.content.Context;

import app.diagnostic.common.data.PreferenceManager;

/**
 * Features switched on for this device by code, in the settings as "feature_" + code.
 */
public class FeatureUtil {

    public static boolean isEnabled(Context context, String code) {
        return PreferenceManager.getInstance(context).getBoolean("feature_" + code, false);
    }
}
