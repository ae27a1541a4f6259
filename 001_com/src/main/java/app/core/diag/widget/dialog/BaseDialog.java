/*
 * Builds every dialog on one layout whose title, message, content frame and button bar are looked
 * up once in the constructor, so setters such as setTitle or addButton work before show.
 * Subclasses supply an extra view through createContentView, which onCreate places in the content
 * frame. Each button wraps its listener so that the listener runs first and the dialog is
 * dismissed after, when asked.
 */
package app.core.diag.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

/**
 * The app's dialog frame: a title, the subclass's content view or a message, and a bar of
 * buttons that run their listener and, when asked, dismiss the dialog.
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    public TextView titleView;
    public TextView messageView;
    public FrameLayout contentFrame;
    public LinearLayout buttonBar;

    public BaseDialog(Context context) {
        super(context);
        // The title feature must be dropped before setContentView, because the window rejects
        // feature requests once content is set; the layout's own title view takes its place.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        contentFrame = (FrameLayout) findViewById(R.id.dialog_content);
        buttonBar = (LinearLayout) findViewById(R.id.dialog_buttons);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = getContentView();
        // The parent check keeps addView from throwing when the returned view already sits in a
        // layout.
        if (content != null && content.getParent() == null) {
            contentFrame.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The view shown under the title; subclasses give it here or through createContentView. */
    public View getContentView() {
        return createContentView();
    }

    public View createContentView() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setButtonBarVisible(boolean visible) {
        buttonBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The bar shares its width out among this many buttons. */
    public void setButtonCount(int count) {
        // Each added button has weight 1, so a count of 3 gives each of three buttons a third of
        // the width.
        buttonBar.setWeightSum(count);
    }

    /** Type 2 is a warning: its title shows in the alert colour. */
    public void setDialogType(int type) {
        // Any type other than 2 resets the title to the normal colour.
        titleView.setTextColor(getContext().getResources().getColor(type == 2 ? R.color.red : R.color.black));
    }

    public Button setPositiveButton(int textId, boolean dismiss, View.OnClickListener listener) {
        return addButton(textId, dismiss, listener);
    }

    public Button addButton(int textId, boolean dismiss, View.OnClickListener listener) {
        // Appends at the end of the bar, so buttons added in turn appear left to right in call
        // order.
        return addButton(textId, dismiss, listener, buttonBar.getChildCount(), R.color.button_normal);
    }

    public Button addNegativeButton(int textId, boolean dismiss, View.OnClickListener listener) {
        // Inserts at index 0, so the negative button stays leftmost even when it is added after
        // others.
        return addButton(textId, dismiss, listener, 0, R.color.button_cancel_normal);
    }

    private Button addButton(int textId, final boolean dismiss, final View.OnClickListener listener, int index, int color) {
        Button button = new Button(getContext());
        button.setText(textId);
        button.setBackgroundColor(getContext().getResources().getColor(color));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; such a button only dismisses, or does nothing when
                // dismiss is false.
                if (listener != null) {
                    listener.onClick(v);
                }
                if (dismiss) {
                    dismiss();
                }
            }
        });
        // Zero width with weight 1 lets the bar split its width evenly among the buttons.
        buttonBar.addView(button, index, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The bar shows itself once it has a button, even after setButtonBarVisible(false).
        buttonBar.setVisibility(View.VISIBLE);
        return button;
    }
}
