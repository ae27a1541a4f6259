/*
 * Collects an authorization code in a dialog and hands it to subclass callbacks. The constructor
 * inflates the layout, caps the input length and routes both buttons to this dialog's onClick.
 * onClick drops rapid repeat taps, checks the input and the network, then calls onStartAuth or
 * onCancelAuth. The dialog does not dismiss itself, so subclasses decide what happens after each
 * callback.
 */
package app.diag.auth;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvenix.x431.diag.R;

import app.core.common.toast.ToastUtil;
import app.core.diag.utils.DiagUtils;
import app.core.diag.utils.NetworkUtil;
import app.core.diag.utils.TextUtil;
import app.core.diag.widget.dialog.BaseDialog;

public abstract class BindAuthCodeDialog extends BaseDialog {

    public Context context;
    public View contentView;
    public EditText authCodeInput;
    public Button startAuthButton;
    public Button cancelAuthButton;

    public BindAuthCodeDialog(Context context) {
        super(context);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_bind_auth_code, null);
        hideTitle();
        setButtonBarVisible(false);
        authCodeInput = (EditText) contentView.findViewById(R.id.edit_auth_code);
        // Accepts at most eight characters; longer typed or pasted text is cut to the first eight.
        authCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        startAuthButton = (Button) contentView.findViewById(R.id.bt_start_auth);
        startAuthButton.setOnClickListener(this);
        cancelAuthButton = (Button) contentView.findViewById(R.id.bt_cancel_auth);
        cancelAuthButton.setOnClickListener(this);
        StateListDrawable stateListDrawable = DiagUtils.createButtonBackground(getContext(), true);
        cancelAuthButton.setBackgroundDrawable(stateListDrawable);
    }

    public abstract void onStartAuth(String authCode);

    public abstract void onCancelAuth();

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Repeat taps are dropped before the button is identified, so a quick double tap on start
        // cannot request two authorizations.
        if (DiagUtils.isFastDoubleClick()) {
            return;
        }
        if (id == R.id.bt_start_auth) {
            // Text that TextUtil reports as empty gets a hint toast; any other text is passed on
            // exactly as typed.
            String authCode = authCodeInput.getText().toString();
            if (TextUtil.isEmpty(authCode)) {
                ToastUtil.showToast(context, context.getResources().getString(R.string.auth_code_input_tips));
            } else {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    onStartAuth(authCode);
                } else {
                    ToastUtil.showToastRes(context, com.renvenix.x431.diag.R.string.common_network_unavailable);
                }
            }
        } else if (id == R.id.bt_cancel_auth) {
            // Cancel needs no input or network check.
            onCancelAuth();
        }
    }
}
