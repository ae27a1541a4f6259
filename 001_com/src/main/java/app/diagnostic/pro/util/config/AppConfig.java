package app.diagnostic.pro.util.config;

import android.text.TextUtils;

import com.renvenix.x431pro.activity.GDApplication;

import app.diagnostic.common.data.PreferenceManager;

/**
 * App configuration: the sales area chosen in the settings, and the customer build flag.
 */
public class AppConfig {
    public static boolean isMacto;
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    /** The area stored under "current_area_id" (and its "current_area_package_id"), or null. */
    public Area getCurrentArea() {
        PreferenceManager prefs = PreferenceManager.getInstance(GDApplication.getContext());
        String areaId = prefs.getString("current_area_id");
        return TextUtils.isEmpty(areaId) ? null : new Area(areaId, prefs.getString("current_area_package_id"));
    }

    public static class Area {
        private final String areaID;
        private final String packageId;

        public Area(String areaID, String packageId) {
            this.areaID = areaID;
            this.packageId = packageId;
        }

        public String getAreaID() {
            return areaID;
        }

        public String getPackageId() {
            return packageId;
        }
    }
}
