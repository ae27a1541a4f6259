package app.core.diag.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;

import java.io.File;

import app.core.diag.utils.NetworkUtil;
import app.diag.pro.utils.PathUtils;
import app.diagnostic.common.data.PreferenceManager;
import app.diagnostic.common.tools.ToastHelper;
import lib.core.event.callback.ClickGuard;

/**
 * Network-side editions and app-level helpers.
 */
public class NetworkUtils {
    /** Edition settings; a standard build is neither. */
    public static boolean plusEdition, liteEdition;

    public static boolean isPlusEdition() {
        return plusEdition;
    }

    public static boolean isLiteEdition() {
        return liteEdition;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /** A value of the app's settings. */
    public static String getConfigValue(Context context, String key, String defValue) {
        return PreferenceManager.getInstance(context).getString(key, defValue);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The MDMAX5 model has its own theme. */
    public static boolean isMm5Theme() {
        return GDApplication.isMdMax5();
    }

    /** True for a click that comes less than the given time after the one before. */
    public static boolean isFastClick(long intervalMillis) {
        return ClickGuard.isFastClick(intervalMillis, Integer.MIN_VALUE + 1);
    }

    /** Deletes the cached car make icons, and says so when asked. */
    public static void clearCarIcon(Activity activity, boolean showTip) {
        File[] icons = new File(PathUtils.getRootPath() + "caricon").listFiles();
        if (icons != null) {
            for (File icon : icons) {
                icon.delete();
            }
        }
        if (showTip) {
            ToastHelper.show(activity, R.string.car_icon_cleared);
        }
    }

    /** Starts the app again from its launch screen and ends this process. */
    public static void restartApp() {
        Context context = GDApplication.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Keeps the rows that belong to the vehicle interface (VCI) connection. */
    public static class VciConnectionHelper {
        public View[] views = new View[0];

        public void bindViews(View... views) {
            this.views = views;
        }
    }
}
