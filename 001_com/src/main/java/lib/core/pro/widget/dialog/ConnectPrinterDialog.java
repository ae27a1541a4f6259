/*
 * Dialog with the default title, a message asking the user to connect the printer, and one OK
 * button without a click listener.
 */
package lib.core.pro.widget.dialog;

import android.content.Context;

import com.renvenix.x431.diag.R;

import app.core.diag.widget.dialog.BaseDialog;

/**
 * Asks the user to connect the printer.
 */
public class ConnectPrinterDialog extends BaseDialog {

    public ConnectPrinterDialog(Context context) {
        super(context);
        setTitle(R.string.dialog_title_default);
        setMessage(context.getString(com.launch.core.R.string.print_connect_printer));
        addButton(R.string.button_ok, true, null);
    }
}
