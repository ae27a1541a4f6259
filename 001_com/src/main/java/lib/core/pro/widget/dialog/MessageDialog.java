/*
 * Dialog whose title, message and cancel behaviour are all set at construction; both cancel flags
 * are passed straight to the base dialog. Callers add buttons afterwards.
 */
package lib.core.pro.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.core.diag.widget.dialog.BaseDialog;

/**
 * A message under a title with a positive and a negative button.
 */
public class MessageDialog extends BaseDialog {

    public MessageDialog(Context context, String title, String message, boolean cancelable, boolean touchOutside) {
        super(context);
        setTitle(title);
        setMessage(message);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(touchOutside);
    }

    /**
     * Returns the button that was added, so the caller can change it further; the flag and
     * listener are passed on unchanged.
     */
    public Button setNegativeButton(int textId, boolean dismiss, View.OnClickListener listener) {
        return addNegativeButton(textId, dismiss, listener);
    }
}
