package lib.core.common.util;

import android.app.Activity;

import com.renvenix.x431.diag.R;

import app.diagnostic.common.tools.ToastHelper;

/**
 * Tells the outcome of a print on the device's printer: printed, or its error.
 */
public class PrintErrorHelper {

    public static void showPrintError(Activity activity, int code) {
        ToastHelper.showToast(activity, code == 0 ? R.string.print_success
                : code == 4095 ? com.launch.core.R.string.print_connect_printer : R.string.print_error_fail);
    }
}
