/*
 * Keeps at most one progress dialog in a static field: every show method funnels into
 * showLoadingDialog, which first dismisses the current one, and every hide method funnels into
 * dismissProgress. The field is shared and unsynchronized, so calls belong on the main thread.
 */
package app.core.diag.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.renvenix.x431.diag.R;

/**
 * The app's one waiting dialog: loading, progress and wait are the same spinner with a message;
 * a new one replaces the one showing.
 */
public class DialogHelper {
    private static ProgressDialog dialog;

    public static void showLoadingDialog(Context context, String message, boolean cancelable) {
        // Dismissing first means a second show never leaves an earlier dialog on screen with no
        // reference left to close it.
        dismissProgress(context);
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismissLoadingDialog(Context context) {
        dismissProgress(context);
    }

    public static void showLoading(Context context) {
        // The short forms default to cancelable and the please_wait text; showWaitDialog is the
        // one form that back can't cancel.
        showLoading(context, true);
    }

    public static void showLoading(Context context, boolean cancelable) {
        showLoadingDialog(context, context.getString(R.string.please_wait), cancelable);
    }

    public static void hideLoading(Context context) {
        dismissProgress(context);
    }

    public static void dismissLoading(Context context) {
        dismissProgress(context);
    }

    public static void showProgress(Context context) {
        showLoading(context, true);
    }

    public static void showProgress(Context context, String message, boolean cancelable) {
        showLoadingDialog(context, message, cancelable);
    }

    public static void showProgressText(Context context, int messageId) {
        showLoadingDialog(context, context.getString(messageId), true);
    }

    public static void showProgressWithText(Context context, String message, boolean cancelable) {
        showLoadingDialog(context, message, cancelable);
    }

    public static void showWaitDialog(Context context, String message) {
        showLoadingDialog(context, message, false);
    }

    public static boolean isProgressShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissProgress(Context context) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog was no longer showing, for example after the user
            // cancelled it, so isProgressShowing reports false and the next show starts fresh.
            dialog = null;
        }
    }
}
