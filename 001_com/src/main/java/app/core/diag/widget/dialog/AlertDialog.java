package app.core.diag.widget.dialog;

import android.content.Context;

/**
 * A message under a title, closed by its buttons.
 */
public class AlertDialog extends BaseDialog {

    public AlertDialog(Context context, String title, String message, boolean cancelable) {
        super(context);
        setTitle(title);
        setMessage(message);
        setCancelable(cancelable);
    }
}
