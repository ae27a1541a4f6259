/*
 * Holds an ordered list of rows that subclass constructors fill through the title, row, rows and
 * spacer helpers, and serves them as one section of a vlayout DelegateAdapter. Each row's kind
 * doubles as its view type, and the view type picks the layout to inflate. Binding sets the texts,
 * the value colour and text sizes multiplied by the current scale. setScale stores a new factor
 * and rebinds every row. The helpers add rows without notifying the adapter, so rows should be
 * complete before the section is shown.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the report's sections: a list of plain rows (a title, a label with its value, or a
 * spacer), shown at the window's scale.
 */
public class ReportSectionView extends DelegateAdapter.Adapter<ReportSectionView.RowHolder> implements ScalableDelegate {
    /**
     * Row kinds, which are also used as RecyclerView view types.
     */
    public static final int ROW = 0;
    public static final int TITLE = 1;
    public static final int SPACER = 2;

    public final Context context;
    public final List<Row> rows = new ArrayList<>();
    /**
     * Factor applied to every text size; 1 keeps the base sizes.
     */
    private float scale = 1f;

    /** One row: its kind, texts and value colour. */
    public static class Row {
        public final int kind;
        public final String label;
        public final String value;
        public final int color;

        Row(int kind, String label, String value, int color) {
            this.kind = kind;
            this.label = label;
            this.value = value;
            this.color = color;
        }
    }

    /**
     * Either TextView is null when the inflated layout lacks that id, so binding checks both
     * before use.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;

        RowHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.tv_report_label);
            value = (TextView) view.findViewById(R.id.tv_report_value);
        }
    }

    public ReportSectionView(Context context) {
        this.context = context;
    }

    protected void title(String text) {
        rows.add(new Row(TITLE, text, "", Color.BLACK));
    }

    protected void title(int textId) {
        title(context.getString(textId));
    }

    protected void row(String label, String value) {
        row(label, value, Color.DKGRAY);
    }

    protected void row(String label, String value, int color) {
        // Null or empty values become "--", so every value row shows something.
        rows.add(new Row(ROW, label, value == null || value.isEmpty() ? "--" : value, color));
    }

    protected void row(int labelId, String value) {
        row(context.getString(labelId), value);
    }

    protected void rows(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                row(entry.getKey(), entry.getValue());
            }
        }
    }

    protected void spacer() {
        rows.add(new Row(SPACER, "", "", Color.TRANSPARENT));
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
        // Rebinds all rows so the new scale reaches text already on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).kind;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TITLE or SPACER falls back to the plain row layout.
        int layout = viewType == TITLE ? R.layout.report_title : viewType == SPACER ? R.layout.report_spacer : R.layout.report_row;
        return new RowHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Row row = rows.get(position);
        if (holder.label != null) {
            holder.label.setText(row.label);
            // Titles use 18sp and other labels 15sp, times the scale; with scale 1.2 a title
            // becomes 21.6sp.
            holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, (row.kind == TITLE ? 18 : 15) * scale);
        }
        if (holder.value != null) {
            holder.value.setText(row.value);
            holder.value.setTextColor(row.color);
            holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 * scale);
        }
    }
}
