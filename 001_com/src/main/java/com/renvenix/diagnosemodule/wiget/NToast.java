package com.renvenix.diagnosemodule.wiget;

import android.content.Context;

import app.diagnostic.common.tools.ToastHelper;

/**
 * The diagnose module's name for ToastHelper.
 */
public class NToast {

    public static void shortToast(Context context, int resId) {
        ToastHelper.showToast(context, resId);
    }
}
