/*
 * Launches a separate repair-database app for the current device model, passing a serial number
 * and an optional VIN and DTC as intent extras. The package, activity class and not-found message
 * follow one cascade of model checks: the flex and lite variants first (each split by an edition
 * flag), then three legacy models, then a fallback chosen by whether the device is HD. A legacy
 * model working in a special area is sent to the HD launch, which differs only in using
 * getHdAppAction. The title helpers use the same area data to choose between the normal and HD
 * string. The static isLegacyModel flag is shared by the launch, title and edition checks.
 */
package app.diagnostic.launch;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;

import app.diagnostic.common.data.PackageConstants;
import app.diagnostic.common.data.PreferenceManager;
import app.diagnostic.common.tools.Logger;
import app.diagnostic.common.tools.ToastHelper;
import app.diagnostic.pro.base.helper.AreaUtils;
import app.diagnostic.pro.device.DeviceUtils;
import app.core.diag.util.AppUtil;
import app.core.diag.util.NetworkUtils;
import app.diagnostic.pro.util.area.AreaConstants;
import app.diagnostic.pro.util.config.AppConfig;

public class MaxFixLauncher {
    /**
     * Evaluated once at class initialization and reused afterwards; true when any of the three
     * legacy model checks holds.
     */
    public static boolean isLegacyModel = GDApplication.isMdMax5() || GDApplication.isMdMax4() || GDApplication.isMdMaxProHd();
    // Intentionally a no-op.
    public static void logDebug(String message) { }
    /**
     * A non-edition build is never unrestricted. A legacy model always is. Otherwise the current
     * area decides: any area except the heavy-duty one (id compared case-insensitively) is
     * unrestricted. With no current area, the heavy-duty-only preference decides. For example, if
     * no area is set and the preference was never written, getBoolean returns the default false
     * and the result is true.
     */
    public static boolean isUnrestrictedEdition() {
        if (!GDApplication.isMdMaxEdition()) {
            return false;
        }
        if (isLegacyModel) {
            return true;
        } else if (AppConfig.getInstance().getCurrentArea() != null) {
            return !AreaConstants.HEAVY_DUTY_AREA_ID.equalsIgnoreCase(AppConfig.getInstance().getCurrentArea().getAreaID());
        } else {
            return !PreferenceManager.getInstance(GDApplication.getContext()).getBoolean("matco_only_henvy", false);
        }
    }
    /**
     * Does nothing for a null context or an empty serial number, so every launched intent carries
     * a serial.
     */
    public static void startDatabaseActivity(Context context, String serialNo, String vin, String dtc) {
        logDebug("enterDatabase---sn=" + serialNo + ", vin=" + vin + ", dtc=" + dtc);
        if (context != null && !TextUtils.isEmpty(serialNo)) {
            // A legacy model in a special area is handed to the HD launch and returns, so the
            // normal action is never used for it.
            if (isLegacyModel && AppConfig.getInstance().getCurrentArea() != null && AreaUtils.isSpecialArea(AppConfig.getInstance().getCurrentArea().getAreaID())) {
                startDatabaseHdActivity(context, serialNo, vin, dtc);
                return;
            }
            Logger.i("maxfix", "enterDatabase:" + serialNo + " vin:" + vin + " dtc:" + dtc);
            try {
                Intent intent = new Intent();
                // Package and class come from two separate cascades that must pick matching
                // branches, or the component names a class outside that package.
                intent.setComponent(new ComponentName(getAppPackage(context), getAppActivityClass(context)));
                intent.setAction(MaxFixLauncher.getAppAction());
                // Needed because the context may be a non-Activity context, such as the
                // application context, which cannot start an activity without a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("serialNo", serialNo);
                // Empty VIN or DTC values are left out, so the receiver sees no extra at all
                // instead of an empty string.
                if (!TextUtils.isEmpty(vin)) {
                    intent.putExtra("vin", vin);
                }
                if (!TextUtils.isEmpty(dtc)) {
                    intent.putExtra("dtc", dtc);
                }
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastHelper.show(context, getNotFoundMessage(context), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Same guards, component and extras as startDatabaseActivity, but with the action from
     * getHdAppAction and no area check. Being public, it can also be called directly, not only
     * through the special-area delegation.
     */
    public static void startDatabaseHdActivity(Context context, String serialNo, String vin, String dtc) {
        if (context != null && !TextUtils.isEmpty(serialNo)) {
            Logger.e("maxfix", "****enterDatabaseHD*****:" + serialNo + " vin:" + vin + " dtc:" + dtc);
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getAppPackage(context), getAppActivityClass(context)));
                intent.setAction(MaxFixLauncher.getHdAppAction(context));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("serialNo", serialNo);
                if (!TextUtils.isEmpty(vin)) {
                    intent.putExtra("vin", vin);
                }
                if (!TextUtils.isEmpty(dtc)) {
                    intent.putExtra("dtc", dtc);
                }
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastHelper.show(context, getNotFoundMessage(context), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Checks flex (plus edition or not), then lite, then the 5 and 4 models, and otherwise returns
     * the final action string.
     */
    public static String getAppAction() {
        if (GDApplication.isMdMaxFlex()) {
            return NetworkUtils.isPlusEdition() ? "com.matcotools.mobile.diagnostic.mdmaxplus.ACTION_STARTMAXFIX" : "com.matcotools.mobile.diagnostic.mdmaxflex.ACTION_STARTMAXFIX";
        } else if (GDApplication.isMdMaxLite()) {
            return "com.matcotools.mobile.diagnostic.mdmaxlite.ACTION_STARTMAXFIX";
        }

        return GDApplication.isMdMax5() ? "com.matcotools.mobile.diagnostic.mdmax5.ACTION_STARTMAXFIX" : (GDApplication.isMdMax4() ? "com.matcotools.mobile.diagnostic.mdmax4.ACTION_STARTMAXFIX" : "com.matcotools.mobile.diagnostic.mdmax3.ACTION_STARTMAXFIX");
    }

    /**
     * Flex is split by isPlusEdition and lite by isLiteEdition; after the three legacy models, the
     * fallback picks the HD or the plain package using DeviceUtils.isHdDevice.
     */
    public static String getAppPackage(Context context) {
        if (GDApplication.isMdMaxFlex()) {
            return NetworkUtils.isPlusEdition() ? PackageConstants.PACKAGE_MAXFIX_FLEX_PLUS : PackageConstants.PACKAGE_NAME_MAXLIT_PRO_FLEX;
        } else if (GDApplication.isMdMaxLite()) {
            return NetworkUtils.isLiteEdition() ? PackageConstants.PACKAGE_MAXFIX_LITE2 : PackageConstants.PACKAGE_NAME_MAXLIT_PRO_LITE;
        }

        if (GDApplication.isMdMax5()) {
            return PackageConstants.PACKAGE_NAME_MAXFIX_5;
        } else if (GDApplication.isMdMax4()) {
            return PackageConstants.PACKAGE_NAME_MAXFIX_4;
        } else if (GDApplication.isMdMaxProHd()) {
            return PackageConstants.PACKAGE_NAME_MAXFIX_PRO_HD;
        }
        return DeviceUtils.isHdDevice(context) ? PackageConstants.PACKAGE_NAME_MAXFIX_3_HD : PackageConstants.PACKAGE_NAME_MAXFIX_3;
    }

    /**
     * Tests the models in a different order from the other cascades (5, pro HD, 4) and has no flex
     * or lite branch. It returns an empty string when the device is not HD-capable; otherwise it
     * chooses the action by isHdDevice.
     */
    public static String getHdAppAction(Context context) {
        if (GDApplication.isMdMax5()) {
            return "com.matcotools.mobile.diagnostic.mdmax5.ACTION_STARTMAXFIXHD";
        } else if (GDApplication.isMdMaxProHd()) {
            return "com.matcotools.mobile.diagnostic.mdmaxprohd.ACTION_STARTMAXFIXHD";
        } else if (GDApplication.isMdMax4()) {
            return "com.matcotools.mobile.diagnostic.mdmax4.ACTION_STARTMAXFIXHD";
        } else if (!DeviceUtils.isHdCapable(context)) {
            return "";
        }
        return DeviceUtils.isHdDevice(context) ? "com.matcotools.mobile.diagnostic.mdmax3hd.ACTION_STARTMAXFIXHD" : "com.matcotools.mobile.diagnostic.mdmax3.ACTION_STARTMAXFIXHD";
    }

    /**
     * Mirrors getAppPackage branch for branch, so a change to one cascade needs the same change in
     * the other.
     */
    public static String getAppActivityClass(Context context) {
        if (GDApplication.isMdMaxFlex()) {
            return NetworkUtils.isPlusEdition() ? PackageConstants.CLASS_NAME_MAXLIT_PRO_FLEX_PLUS : PackageConstants.CLASS_NAME_MAXLIT_PRO_FLEX;
        } else if (GDApplication.isMdMaxLite()) {
            return NetworkUtils.isLiteEdition() ? PackageConstants.CLASS_NAME_MAXLIT_PRO_LITE2 : PackageConstants.CLASS_NAME_MAXLIT_PRO_LITE;
        }

        if (GDApplication.isMdMax5()) {
            return PackageConstants.CLASS_NAME_MAXFIX_5;
        } else if (GDApplication.isMdMax4()) {
            return PackageConstants.CLASS_NAME_MAXFIX_4;
        } else if (GDApplication.isMdMaxProHd()) {
            return PackageConstants.CLASS_NAME_MAXFIX_PRO_HD;
        }
        return DeviceUtils.isHdDevice(context) ? PackageConstants.CLASS_NAME_MAXFIX_3_HD : PackageConstants.CLASS_NAME_MAXFIX_3;
    }

    /**
     * The HD title applies only to legacy models that have a current area, and only when the area
     * id is special or the package id starts with "HD_". For example, package id "HD_01" gives
     * max_fix_hd, while an empty package id falls through to max_fix.
     */
    public static int getMaxFixTitleId() {
        if (isLegacyModel && AppConfig.getInstance().getCurrentArea() != null) {
            if (AreaUtils.isSpecialArea(AppConfig.getInstance().getCurrentArea().getAreaID())) {
                return R.string.max_fix_hd;
            } else if (!TextUtils.isEmpty(AppConfig.getInstance().getCurrentArea().getPackageId()) && AppConfig.getInstance().getCurrentArea().getPackageId().startsWith("HD_")) {
                // Heavy-duty packages are marked by their id prefix.
                return R.string.max_fix_hd;
            }
        }
        return R.string.max_fix;
    }

    /**
     * Leaves the view unchanged unless every condition holds and the view is a TextView. Unlike
     * getMaxFixTitleId, it ignores the "HD_" package prefix.
     */
    public static void setHdTitle(View HD_title) {
        if (isLegacyModel && AppConfig.getInstance().getCurrentArea() != null && AreaUtils.isSpecialArea(AppConfig.getInstance().getCurrentArea().getAreaID()) && (HD_title instanceof TextView)) {
            ((TextView) HD_title).setText(R.string.max_fix_hd);
        }
    }

    /**
     * Follows the same cascade as getAppPackage, so the message names the app that was looked for.
     * The two edition variants use one formatted tip that takes the name as an argument.
     */
    public static String getNotFoundMessage(Context context) {
        if (GDApplication.isMdMaxFlex()) {
            return NetworkUtils.isPlusEdition() ? context.getString(R.string.not_found_app_tip, "MDMAXPLUS") : context.getString(R.string.not_found_app_mdmaxflex);
        } else if (GDApplication.isMdMaxLite()) {
            return NetworkUtils.isLiteEdition() ? context.getString(R.string.not_found_app_tip, "MDMAXLITE2") : context.getString(R.string.not_found_app_mdmaxlite);
        }

        if (GDApplication.isMdMax5()) {
            return context.getString(R.string.not_found_app_mdmax5);
        } else if (GDApplication.isMdMax4()) {
            return context.getString(R.string.not_found_app_mdmax4);
        } else if (GDApplication.isMdMaxProHd()) {
            return context.getString(R.string.not_found_app_mdmaxprohd);
        }
        return DeviceUtils.isHdDevice(context) ? context.getString(R.string.not_found_app_mdmax3HD) : context.getString(R.string.not_found_app_mdmax3);
    }

    /**
     * True only on an OEM build with the heavy-duty-only preference set. Unlike
     * isUnrestrictedEdition, it reads the preference whatever the current area is.
     */
    public static boolean isHenvyAvailable() {
        Context context = GDApplication.getContext();
        return AppUtil.isOemBuild(context) && PreferenceManager.getInstance(context).getBoolean("matco_only_henvy", false);
    }
}
