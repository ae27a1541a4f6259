/*
 * Shows a two-button question and routes the clicks to the subclass's onConfirm and onCancel.
 * show, showDialog and showConfirmDialog all use the default Confirm and Cancel labels and dismiss
 * on click; showConfirm takes resource ids for the texts and showMessageDialog takes the texts
 * themselves.
 */
package app.core.diag.widget.dialog;

import android.content.Context;
import android.view.View;

import com.renvenix.x431.diag.R;

/**
 * A question with Cancel and Confirm buttons; the answer comes to onConfirm or onCancel.
 */
public abstract class ConfirmCallback {

    public abstract void onConfirm();

    public abstract void onCancel();

    public BaseDialog show(Context context, int titleId, int messageId, boolean cancelable) {
        return showConfirm(context, titleId, messageId, R.string.btn_confirm, R.string.btn_canlce, cancelable, true);
    }

    public BaseDialog showDialog(Context context, int titleId, int messageId, boolean cancelable) {
        return show(context, titleId, messageId, cancelable);
    }

    public BaseDialog showConfirmDialog(Context context, int titleId, int messageId, boolean cancelable) {
        return show(context, titleId, messageId, cancelable);
    }

    public BaseDialog showConfirm(Context context, int titleId, int messageId, int confirmId, int cancelId,
                                  boolean cancelable, boolean dismissOnClick) {
        return showMessageDialog(context, context.getString(titleId), context.getString(messageId),
                confirmId, cancelId, cancelable, dismissOnClick);
    }

    public BaseDialog showMessageDialog(Context context, String title, String message, int confirmId, int cancelId,
                                        boolean cancelable, boolean dismissOnClick) {
        BaseDialog dialog = new BaseDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Added as the negative button at index 0, so Cancel sits left of Confirm whatever the
        // order of these calls.
        dialog.addNegativeButton(cancelId, dismissOnClick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A back press or outside touch on a cancelable dialog closes it without reaching
                // onCancel, since no cancel listener is set.
                onCancel();
            }
        });
        dialog.addButton(confirmId, dismissOnClick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        // The dialog is already showing when returned; callers keep it to close it themselves,
        // which they must do when dismissOnClick is false.
        dialog.show();
        return dialog;
    }
}
