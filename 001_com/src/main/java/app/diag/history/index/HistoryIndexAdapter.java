/*
 * Shows a list of index strings in which one row can be marked selected and drawn with its own
 * text color. When the device language is "zh", each string is treated as a vehicle UID and shown
 * as the matching vehicle's car name. Layout and color choices come from device and theme flags
 * read once in the constructor. setItems refreshes through a Handler message on the constructing
 * thread's looper, while setSelectedIndex refreshes directly.
 */
package app.diag.history.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;
import com.renvenix.x431pro.module.history.model.VehicleInfo;

import app.core.framework.util.lang.LocaleUtils;

import app.core.diag.util.AppUtil;

import java.util.ArrayList;

public class HistoryIndexAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Scratch reference reassigned on every getView call; it holds no state between rows.
     */
    public IndexHolder holder;
    public ArrayList<String> items;
    public ArrayList<VehicleInfo> vehicles;
    /**
     * -1 means nothing is selected; getSelectedItem falls back to this value when the index is out
     * of range.
     */
    public int selectedIndex = -1;
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public boolean compactMode = false;
    public boolean chinese = false;
    public boolean wideLayout;
    public boolean customTheme;
    public int themeTextColor;
    public Handler handler;

    public HistoryIndexAdapter(Context context) {
        this.context = context;
        chinese = LocaleUtils.getLanguage().equalsIgnoreCase("zh");
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList<>();
        // Refreshes the list when new items are posted
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
        compactMode = GDApplication.isThrottleModel() || GDApplication.isThrottleVariant();
        wideLayout = GDApplication.isPadX23();
        // The assignment inside the condition stores the flag and reads the theme color only when
        // it is set; otherwise themeTextColor stays 0.
        if (customTheme = GDApplication.isCustomTheme()) {
            themeTextColor = AppUtil.getAttrColor(context, R.attr.matco_text_color);
        }
    }

    public void clearSelection() {
        selectedIndex = -1;
    }

    /**
     * Scans vehicles in order and stops at the first UID match, returning its car name only when
     * non-empty. With no vehicles, no match, or a match named "", the UID itself is returned.
     */
    public final String resolveCarName(String vehicleUid) {
        if (vehicles == null) return vehicleUid;
        String name = vehicleUid;
        for (VehicleInfo vi : vehicles) {
            if (vi.getVehicleUID().equals(vehicleUid)) {
                if (!TextUtils.isEmpty(vi.getCar_name())) {
                    name = vi.getCar_name();
                }
                break;
            }
        }
        return name;
    }

    public class IndexHolder {
        public TextView label;
    }

    /**
     * Out of range, for example selectedIndex 5 with 3 items, this returns "" and also resets the
     * selection, which triggers a refresh.
     */
    public String getSelectedItem(){
        if (items != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            return items.get(selectedIndex);
        }
        setSelectedIndex(-1);
        return "";
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new IndexHolder();
            // The wide layout wins over the compact one when both flags are set; rows are inflated
            // with no parent.
            convertView = wideLayout ? inflater.inflate(R.layout.history_diag_a_z_index_item_padx23, null)
                    : compactMode ? inflater.inflate(R.layout.history_diag_a_z_index_item_throttle, null)
                    : inflater.inflate(R.layout.history_diag_a_z_index_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_show_index);
            convertView.setTag(holder);
        } else {
            holder = (IndexHolder) convertView.getTag();
        }
        holder.label.setText(chinese ? resolveCarName(items.get(position)) : items.get(position));

        // Selected rows use blue on wide layouts, then the theme color, then orange unless
        // compact; a compact row without the custom theme keeps the layout's own color, so the
        // activated state is its only highlight.
        if (selectedIndex == position) {
            convertView.setActivated(true);
            if (wideLayout) {
                holder.label.setTextColor(context.getResources().getColor(R.color.classic_blue));
            } else if (customTheme) {
                holder.label.setTextColor(themeTextColor);
            } else if (!compactMode){
                holder.label.setTextColor(context.getResources().getColor(R.color.yellow_orange));
            }
        } else {
            convertView.setActivated(false);
            if (wideLayout) {
                holder.label.setTextColor(context.getResources().getColor(com.iwall.cybersdk.R.color.white));
            } else if (!compactMode || customTheme) {
                holder.label.setTextColor(context.getResources().getColor(com.iwall.cybersdk.R.color.black));
            }
        }
        return convertView;
    }



    /**
     * Refreshes on the calling thread, so this must be called from the UI thread.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * The list is stored by reference; only the refresh is posted to the handler's thread.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
        handler.sendMessage(new Message());
    }

    /**
     * No refresh is triggered; the new names show on the next redraw.
     */
    public void setVehicles(ArrayList<VehicleInfo> vehicles) {
        this.vehicles = vehicles;
    }
}
