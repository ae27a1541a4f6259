/*
 * Shows a message dialog with purchase or acknowledgement buttons and forwards each button press
 * to abstract callbacks that a subclass implements. The caller builds the dialog with a title,
 * then calls one of the two show methods. Each show method adds its buttons, sets the message and
 * displays the dialog in a single call.
 */
package app.report.dialog;

import android.content.Context;
import android.view.View;

import com.renvenix.x431.diag.R;

import app.core.diag.widget.dialog.BaseDialog;

/**
 * Subclasses decide what buy, trial and OK actually do; this class only wires those callbacks to
 * dialog buttons.
 */
public abstract class PurchaseDialog extends BaseDialog {
    public View contentView = null;

    public PurchaseDialog(Context context, String title) {
        super(context);
        setTitle(title);
    }
    public abstract void onOkClicked();
    public abstract void onBuyClicked();
    public abstract void onTrialClicked();

    /**
     * Supplies no view of its own, so the only body content is the text that the show methods pass
     * to setMessage.
     */
    @Override
    public View createContentView() {
        return null;
    }

    /**
     * Show PurchaseDialog
     */
    public void showPurchaseDialog(String msg,boolean hasTenTimes) {
        // When hasTenTimes is true, the dialog gets a single buy button. Otherwise buy is added as
        // the negative button, trial is added beside it, and the count is set to 2 to match.
        if (hasTenTimes) {
            this.addButton(R.string.cy_buy, true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBuyClicked();
                }
            });
        } else {
            this.addNegativeButton(R.string.cy_buy, true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBuyClicked();
                }
            });
            this.addButton(R.string.cy_trial, true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTrialClicked();
                }
            });
            this.setButtonCount(2);
        }
        this.setMessage(msg);
        this.show();
    }

    /*
     * Show alert message with OK button
     */
    public void showOkDialog(String msg) {
        // Adds a single button, so the only way out through a button is the onOkClicked callback.
        this.addButton(R.string.button_ok, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOkClicked();
            }
        });

        this.setMessage(msg);
        this.show();
    }
}
