/*
 * Static helpers that the screens query for build and device conditions. Most return a public
 * static flag that stays false until other code assigns it. The rest read PreferenceManager
 * settings, GDApplication model or theme checks, the resource Configuration, or theme attributes.
 * Nothing here caches: each call reads its source again, so a changed flag or setting is seen on
 * the next call.
 */
package app.core.diag.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;

import com.renvenix.diagnosemodule.bean.BasicECUInfoBean;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;

import app.diagnostic.common.data.PreferenceManager;
import common.core.device.config.ConfigUtil;
import lib.core.event.callback.ClickGuard;

/**
 * App-wide helpers: build settings and theme attributes.
 */
public class AppUtil {
    /** Build settings; a standard build is not an OEM build. */
    public static boolean oemBuild, onlineProgrammingSupported, showPrompt, customizedVersion;
    /**
     * These flags start false like those above; the getters below that return a single flag ignore
     * any Context they are given.
     */
    public static boolean repairPortalMode, redSearchIcon, altSearchIcon, recordSystemId;
    public static boolean compactReportStyle, insuranceDisabled, insuranceHidden, diagLogEnabled, subscribeSupported;
    public static boolean reportCodeShare, offlineEdition, localDeployment, intranetDeployment, remoteReportRequired;
    public static boolean autoUploadDevice, dlUploadEnabled, txtReportDevice, redReportDevice, tuvUploadEnabled;
    public static boolean dataStreamUploadEnabled;

    public static boolean isOemBuild(Context context) {
        return oemBuild;
    }

    public static boolean isOnlineProgrammingSupported() {
        return onlineProgrammingSupported;
    }

    public static boolean shouldShowPrompt(Context context) {
        return showPrompt;
    }

    /** An app should be installed while no package of that name is. */
    public static boolean shouldInstallApp(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters; the returned PackageInfo is dropped, and
            // flags 0 asks for no extra data.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public static boolean isCustomizedVersion(Context context) {
        return customizedVersion;
    }

    /** A switch of the app's settings. */
    public static boolean isConfigEnabled(Context context, String key) {
        // An absent key reads as false.
        return PreferenceManager.getInstance(context).getBoolean(key, false);
    }

    public static boolean hasSerialNo(Context context) {
        // Checks the same "serialNo" setting that getAppSerialNo returns.
        return !TextUtils.isEmpty(PreferenceManager.getInstance(context).getString("serialNo"));
    }

    /** The module name that usage events are tracked under: the app's name. */
    public static String getModuleName(Context context) {
        // Resolved through the context's resources, so a translated app_name gives a translated
        // module name.
        return context.getString(R.string.app_name);
    }

    public static void startActivityWith(Activity activity, Class<?> screen, Bundle extras) {
        activity.startActivity(new Intent(activity, screen).putExtras(extras));
    }

    public static boolean isCompactReportStyle(Context context) {
        return compactReportStyle;
    }

    public static boolean isInsuranceDisabled() {
        return insuranceDisabled;
    }

    public static boolean isInsuranceHidden(Context context) {
        return insuranceHidden;
    }

    public static boolean isDiagLogEnabled(Context context) {
        return diagLogEnabled;
    }

    /** Fault code subscriptions are for system-state reports, where the build supports them. */
    public static boolean isSubscribeSupported(Context context, int reportType) {
        // Both must hold: with the flag on, reportType 2 gives false; with the flag off, type 1
        // gives false too.
        return subscribeSupported && reportType == 1;
    }

    public static boolean isReportCodeShare(Context context) {
        return reportCodeShare;
    }

    public static boolean isOfflineEdition(Context context) {
        return offlineEdition;
    }

    public static boolean isLocalDeployment(Context context) {
        return localDeployment;
    }

    public static boolean isIntranetDeployment(Context context) {
        return intranetDeployment;
    }

    public static boolean isRemoteReportRequired(Context context) {
        return remoteReportRequired;
    }

    public static boolean isAutoUploadDevice(Context context) {
        return autoUploadDevice;
    }

    public static boolean isDlUploadEnabled(Context context) {
        return dlUploadEnabled;
    }

    public static boolean isTxtReportDevice(Context context) {
        return txtReportDevice;
    }

    public static boolean isRedReportDevice(Context context) {
        return redReportDevice;
    }

    public static boolean isTuvUploadEnabled(Context context) {
        return tuvUploadEnabled;
    }

    public static boolean isDataStreamUploadEnabled() {
        return dataStreamUploadEnabled;
    }

    public static String getAppSerialNo(Context context) {
        return PreferenceManager.getInstance(context).getString("serialNo");
    }

    /** The shop the device belongs to, from the settings. */
    public static ShopInfo getShopInfo() {
        // Uses the application context from GDApplication, so it needs no Context argument.
        return new ShopInfo(PreferenceManager.getInstance(GDApplication.getContext()).getString("store_id"));
    }

    public static class ShopInfo {
        private final String storeId;

        ShopInfo(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreId() {
            return storeId;
        }
    }

    public static boolean isRepairPortalMode(Context context) {
        return repairPortalMode;
    }

    public static boolean useRedSearchIcon(Context context) {
        return redSearchIcon;
    }

    public static boolean useAltSearchIcon(Context context) {
        return altSearchIcon;
    }

    public static boolean shouldRecordSystemId(Context context) {
        return recordSystemId;
    }

    /** The MDMAX5 model has its own button style. */
    public static boolean isMm5ButtonStyle() {
        return GDApplication.isMdMax5();
    }

    public static boolean isDarkTheme() {
        return GDApplication.isDarkEdition();
    }

    public static boolean isPad(Context context) {
        return ConfigUtil.isPad(context);
    }

    public static boolean isPortrait(Context context) {
        // Reads the current configuration, so the answer changes when the device rotates.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isNarrowLayout(Context context) {
        // Uses the width in dp of the current orientation: 599 is narrow, 600 is not.
        return context.getResources().getConfiguration().screenWidthDp < 600;
    }

    public static boolean isLargeScreen(Context context) {
        // Smallest width ignores orientation, so the answer stays the same on rotation; 720 dp and
        // up counts as large.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 720;
    }

    public static boolean isCustomTheme(Context context) {
        return GDApplication.isCustomTheme();
    }

    public static boolean isLightTheme(Context context) {
        // Always the opposite of isDarkTheme, since both read GDApplication.isDarkEdition.
        return !GDApplication.isDarkEdition();
    }

    /** The address that shared reports are mailed to, from the settings. */
    public static String getShareEmail(Context context) {
        return PreferenceManager.getInstance(context).getString("share_email");
    }

    public static void openActivity(Activity activity, Class<?> screen, Intent intent) {
        // setClass changes the caller's intent in place, keeping its action, data and extras but
        // replacing its target.
        activity.startActivity(intent.setClass(activity, screen));
    }

    /** True for a click within the given time of the click before. */
    public static boolean isFastDoubleClick(long intervalMillis) {
        // Passes Integer.MIN_VALUE + 2 where a view id goes, a value distinct from the ones
        // NetworkUtils.isFastClick (MIN_VALUE + 1) and DiagUtils.isFastDoubleClick (MIN_VALUE)
        // pass.
        return ClickGuard.isFastClick(intervalMillis, Integer.MIN_VALUE + 2);
    }

    /** True for a second click on the same view within the given time. */
    public static boolean isFastDoubleClick(long intervalMillis, int viewId) {
        return ClickGuard.isFastClick(intervalMillis, viewId);
    }

    /** The resource a theme attribute points at. */
    public static int getAttrResId(Context context, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, a chain of attribute references is followed to the final
        // resource. An attribute that does not resolve, or that holds a literal value, leaves
        // resourceId at 0, and 0 is then returned.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    /** The unit of distances from the settings: 0 kilometres, 1 miles. */
    public static int getUnitType(Context context) {
        // An unset value reads as 0, so distances default to kilometres.
        return PreferenceManager.getInstance(context).getInt("unit_type", 0);
    }

    /** A mileage in km shown in the unit of the settings, with the unit when asked. */
    public static String formatMileage(Context context, String mileageKm, Boolean withUnit) {
        // The bean is built from the kilometre value and receives true exactly when the unit
        // setting is 0.
        String shown = new BasicECUInfoBean("", mileageKm, "km").getValueAndUnit(getUnitType(context) == 0);
        // withUnit is unboxed, so it must not be null. Without the unit, the text is cut before
        // its last space, e.g. "12.5 km" becomes "12.5", so the shown text must contain a space.
        return withUnit ? shown : shown.substring(0, shown.lastIndexOf(' '));
    }

    /** Dates are shown month first when the settings' date format starts with the month. */
    public static boolean isMonthFirstDate(Context context) {
        // The default "yyyy-MM-dd" gives false and "MM/dd/yyyy" gives true; "dd-MM-yyyy" gives
        // false because only the start is checked.
        return PreferenceManager.getInstance(context).getString("date_format", "yyyy-MM-dd").startsWith("MM");
    }

    public static int getAttrResourceId(Context context, int attr) {
        // Gives the same result as getAttrResId.
        return getAttrResId(context, attr);
    }

    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // A resourceId of 0 means the attribute held a literal color, so the packed ARGB in data
        // is returned; otherwise the referenced color resource is looked up. An attribute that
        // does not resolve gives 0.
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
    }
}
