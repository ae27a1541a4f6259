/*
 * Forwards each toast to ToastHelper.showToast, passing either literal text or a string resource
 * id to the matching overload.
 */
package app.core.common.toast;

import android.content.Context;

import app.diagnostic.common.tools.ToastHelper;

/**
 * The dialogs' name for ToastHelper.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        ToastHelper.showToast(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        ToastHelper.showToast(context, resId);
    }
}
