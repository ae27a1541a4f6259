package app.core.diag.activity.beimai;

import android.content.Context;

import app.diagnostic.common.data.PreferenceManager;

/**
 * The parts-price partner service shown beside faulty systems: a build setting, off in a standard
 * build, and the user it knows.
 */
public class BeimaiManager {
    public static boolean enabled;

    public static boolean isEnabled(Context context) {
        return enabled;
    }

    public static boolean isPriceVisible() {
        return true;
    }

    public static String getChannel() {
        return "x431";
    }

    public static void setUserId(Context context, String userId) {
        PreferenceManager.getInstance(context).putString("beimai_user_id", userId);
    }
}
