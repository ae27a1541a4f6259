/*
 * Turns flat time labels into month groups holding their distinct days, and draws both levels with
 * one row layout whose activated state marks the selection. setDates rebuilds the groups and
 * re-expands them, bindListView expands them once the list has taken this adapter, and
 * setSelection only stores indices that getSelectedDate and the row views read back.
 */
package app.diag.history.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

import java.util.ArrayList;
import java.util.List;

import app.diag.report.ReportGroupItem;

/**
 * The history's date list: the time labels (yyyy-MM-dd HH:mm:ss) grouped by month, with the days
 * of each month under it. A selection is a group, or a day of a group (child -1 for none).
 */
public class DateExpandableAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final List<ReportGroupItem> groups = new ArrayList<>();
    private ExpandableListView listView;
    /**
     * Indices into the current groups, not the dates themselves; setDates keeps them, so after new
     * data they may point to another month or day.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    public DateExpandableAdapter(Context context, List<String> dates) {
        inflater = LayoutInflater.from(context);
        setDates(dates);
    }

    /** The list gets this adapter after it is bound: its groups are expanded once it has it. */
    public void bindListView(ExpandableListView listView) {
        this.listView = listView;
        // Posted so the check in expandGroups runs after the caller has set this adapter on the
        // list; a direct call would find no adapter yet and expand nothing.
        listView.post(new Runnable() {
            @Override
            public void run() {
                expandGroups();
            }
        });
    }

    private void expandGroups() {
        // Before a list is bound, or while it holds another adapter, this does nothing; that is
        // the case for the setDates call in the constructor.
        if (listView != null && listView.getExpandableListAdapter() == this) {
            for (int i = 0; i < groups.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    public void setDates(List<String> dates) {
        groups.clear();
        for (String date : dates) {
            // Labels shorter than yyyy-MM-dd can't give a day and are skipped; a null list or a
            // null label throws.
            if (date.length() < 10) {
                continue;
            }
            // For a label shaped yyyy-MM-dd HH:mm:ss, the first 7 characters give the month key
            // and the first 10 the day.
            String month = date.substring(0, 7);
            String day = date.substring(0, 10);
            ReportGroupItem group = null;
            for (ReportGroupItem item : groups) {
                if (item.getTitle().equals(month)) {
                    group = item;
                }
            }
            // Groups keep the order in which their months first appear, so input sorted newest
            // first gives newest months first.
            if (group == null) {
                group = new ReportGroupItem(month);
                groups.add(group);
            }
            // Several labels from the same day collapse into a single child.
            if (!group.children.contains(day)) {
                group.children.add(day);
            }
        }
        notifyDataSetChanged();
        expandGroups();
    }

    public void setSelection(int group, int child) {
        selectedGroup = group;
        selectedChild = child;
        notifyDataSetChanged();
    }

    /** The selected group's title or day, or empty when the selection no longer exists. */
    public String getSelectedDate() {
        if (selectedGroup < 0 || selectedGroup >= groups.size()) {
            return "";
        }
        ReportGroupItem group = groups.get(selectedGroup);
        if (selectedChild < 0) {
            return group.getTitle();
        }
        // A child index past the end gives an empty string, as does a group out of range.
        return selectedChild < group.children.size() ? group.children.get(selectedChild) : "";
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so the list treats rows as new after each
        // rebuild.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(convertView, parent, groups.get(groupPosition).getTitle(),
                selectedGroup == groupPosition && selectedChild < 0);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The four spaces indent a day under its month, since both levels share one layout.
        return row(convertView, parent, "    " + getChild(groupPosition, childPosition),
                selectedGroup == groupPosition && selectedChild == childPosition);
    }

    private View row(View convertView, ViewGroup parent, String text, boolean selected) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.history_diag_a_z_index_item, parent, false);
        ((TextView) view.findViewById(R.id.tv_show_index)).setText(text);
        view.setActivated(selected);
        return view;
    }
}
