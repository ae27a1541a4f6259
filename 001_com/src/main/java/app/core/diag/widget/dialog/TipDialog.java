package app.core.diag.widget.dialog;

import android.content.Context;

import com.renvenix.x431.diag.R;

/**
 * Asks the user to complete the contact details the online certificates need.
 */
public class TipDialog extends BaseDialog {

    public TipDialog(Context context) {
        super(context);
        setTitle(R.string.common_title_tips);
        setMessage(context.getString(R.string.cert_info_incomplete));
        addButton(R.string.button_ok, true, null);
    }
}
