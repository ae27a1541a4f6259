package app.core.diag.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import com.renvenix.x431.diag.R;

import lib.core.event.callback.ClickGuard;

/**
 * Small helpers of the diagnose screens.
 */
public class DiagUtils {


    /** Button background with a pressed state; the cancel style is the grey one. */
    public static StateListDrawable createButtonBackground(Context context, boolean cancelStyle) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(context.getResources()
                .getColor(cancelStyle ? R.color.button_cancel_pressed : R.color.button_pressed)));
        drawable.addState(new int[]{}, new ColorDrawable(context.getResources()
                .getColor(cancelStyle ? R.color.button_cancel_normal : R.color.button_normal)));
        return drawable;
    }

    /** The device is a MOBDECU product when its model says so. */
    public static boolean isMobDecu(Context context) {
        return Build.MODEL != null && Build.MODEL.toUpperCase().contains("MOBDECU");
    }

    /** The device is a DNAEVZY product when its model says so. */
    public static boolean isDnaEvzy(Context context) {
        return Build.MODEL != null && Build.MODEL.toUpperCase().contains("DNAEVZY");
    }

    /** True for a click less than half a second after the one before. */
    public static boolean isFastDoubleClick() {
        return ClickGuard.isFastClick(500, Integer.MIN_VALUE);
    }
}
