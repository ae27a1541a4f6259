/*
 * Binds a list of SecondaryPageItem entries to list rows, showing each entry's display text in one
 * label. Rows are recycled through a holder kept in the row's tag, and the optional text color and
 * background resource fields are applied on every bind when they are nonzero.
 */
package app.diag.adas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

import app.core.diag.model.adas.SecondaryPageItem;

import java.util.List;

public class AdasSecondaryAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * getCount treats a null list as empty; getItem and getView index into it directly.
     */
    public List<SecondaryPageItem> entries;
    /**
     * Public and unset by the constructor, so it must be assigned before the list draws for the
     * color to show on every row.
     */
    public int textColor;
    public int backgroundRes;

    public class AdasItemHolder {
        public TextView label;
    }

    public AdasSecondaryAdapter(Context context, List<SecondaryPageItem> entries) {
        this.context = context;
        this.entries = entries;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdasItemHolder holder;
        if (convertView == null) {
            // Inflated against the parent for layout params but not attached; the holder caches
            // the label lookup so recycled rows skip findViewById.
            convertView = inflater.inflate(R.layout.list_item_adas_secondary_page, parent, false);
            holder = new AdasItemHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv_show_name);
            convertView.setTag(holder);
        } else {
            holder = (AdasItemHolder) convertView.getTag();
        }
        holder.label.setText(entries.get(position).getShowText());
        // Zero means no custom color or background was set
        if (textColor != 0) holder.label.setTextColor(textColor);
        // Applied to the whole row view rather than to the label.
        if (backgroundRes != 0) convertView.setBackgroundResource(backgroundRes);
        return convertView;
    }
}
