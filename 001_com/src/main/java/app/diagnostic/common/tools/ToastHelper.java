/*
 * Every entry point except showToastAtGravity ends in show(Context, String, int); each of those
 * other forms passes Toast.LENGTH_SHORT. showToastAtGravity builds its own toast so it can set a
 * position.
 */
package app.diagnostic.common.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts from a string or a string resource.
 */
public class ToastHelper {

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Resolves resId with context.getString, so an unknown id throws Resources.NotFoundException
     * before any toast is made.
     */
    public static void show(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTextToast(Context context, String text) {
        showToast(context, text);
    }

    public static void showHint(Context context, int resId) {
        showToast(context, resId);
    }

    public static void toast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastAtGravity(Context context, int resId, int gravity) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        // A gravity of 0 (Gravity.NO_GRAVITY) becomes Gravity.BOTTOM with no offset; any other
        // value, for example Gravity.CENTER, is used as given.
        toast.setGravity(gravity == 0 ? Gravity.BOTTOM : gravity, 0, 0);
        toast.show();
    }
}
