/*
 * Shows a string list as a modal popup anchored under a view; showConditions sets a new adapter,
 * anchor and selected row before each show, and the wrapped item listener closes the popup after
 * the caller's listener runs.
 */
package app.core.diag.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * The list of conditions to choose from, under the condition text; a choice closes it.
 */
public class ConditionPopupWindow extends ListPopupWindow {
    private final Context context;

    public ConditionPopupWindow(Context context) {
        super(context);
        this.context = context;
        // Modal, so touches outside close the popup instead of reaching the views beneath it.
        setModal(true);
    }

    public void setPopupWidth(int width) {
        setWidth(width);
    }

    public void setItemClickListener(final AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener must be non-null; a null one fails only at the first click.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
    }

    public void showConditions(View anchor, List<String> conditions, int selected) {
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, conditions));
        setAnchorView(anchor);
        setSelection(selected);
        show();
    }
}
