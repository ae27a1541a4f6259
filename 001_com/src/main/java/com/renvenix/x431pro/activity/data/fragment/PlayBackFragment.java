/*
 * Lists recorded data stream files (.x431) from the data stream directory, newest first. The user
 * can filter them by date or by car make on a two-page ViewPager, check them, open one for replay,
 * zip the checked ones for sharing, or delete them. The field reports holds the last full scan,
 * while ReportListAdapter holds the list currently shown; updateCheckState, filterByDate and
 * filterByCarType copy from the former into the latter and reset the select button's label.
 * initViews, called from onActivityCreated, builds its adapters from reports and dateLabels, which
 * onCreateFragmentView fills first. Sharing runs through request, doInBackground and onSuccess,
 * all keyed by REQUESE_TYPE_ARCHIVE.
 */
package com.renvenix.x431pro.activity.data.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;
import com.renvenix.x431pro.activity.GDApplication;
import com.renvenix.x431pro.activity.data.ReplayActivity;
import com.renvenix.x431pro.activity.data.ReportActivity;
import com.renvenix.x431pro.activity.share.ShareActivity;
import com.renvenix.x431pro.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.x431pro.module.mine.model.ReportFileInfo;
import com.renvenix.x431pro.widget.PagerSlidingTabStripMatco;

import app.diag.base.request.error.RequestException;
import app.diagnostic.common.tools.ToastHelper;
import app.diag.pro.activity.diagnose.DiagnoseState;
import app.diag.history.index.DateExpandableAdapter;
import app.diag.history.index.HistoryIndexAdapter;
import app.diag.history.index.ReportPagerAdapter;
import app.diag.report.ReportGroupItem;
import app.diag.pro.listener.BottomMenuListener;
import app.diag.pro.logic.callback.ShareCallback;
import app.diag.pro.logic.share.task.EmailShareTask;
import app.core.diag.util.AppUtil;
import app.diag.pro.utils.PathUtils;
import app.core.diag.util.StringUtils;
import app.diag.pro.utils.ValueUtil;
import app.core.diag.util.file.FileUtils;
import app.diag.pro.utils.file.ZipUtils;
import app.core.diag.widget.dialog.ConfirmCallback;
import app.core.diag.widget.dialog.DialogHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 数据回放
 */
public class PlayBackFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener {
    /**
     * 压缩选中的报告文件
     */
    private final int REQUESE_TYPE_ARCHIVE = 100;
    /**
     * Bottom bar holding the right-hand buttons built in initViews; the select button's current
     * label doubles as the select-all state read in case 0 of bottomMenuListener.
     */
    public LinearLayout bottomLayout;
    public ListView reportListView;

    public ReportListAdapter reportAdapter;
    /**
     * Full result of the last directory scan. The adapter may hold a filtered subset of the same
     * objects, so list view positions index the adapter's list, not this one.
     */
    public List<ReportFileInfo> reports;
    public String reportDirectory;
    /**
     * Files gathered for the zip in case 1 of bottomMenuListener and read by doInBackground; a new
     * list replaces it on each archive request.
     */
    public Collection<File> filesToDelete;
    /**
     * Checked reports gathered by the most recent archive or delete action.
     */
    public List<ReportFileInfo> selectedReports;

    public PagerSlidingTabStripMatco tabStrip;
    public ExpandableListView dateExpandList;
    public DateExpandableAdapter dateAdapter;
    public ListView makeListView;
    public HistoryIndexAdapter makeAdapter;
    public String selectedMake;
    public String selectedDate;

    public View indexBackground;
    public View listContainer;
    public int checkedCount = 0;
    /**
     * Cap on how many reports select-all checks; when more are shown, only the first this many get
     * checked.
     */
    public int maxCheckCount = 9999;
    public ViewPager pager = null;
    public ArrayList<View> pageViews = new ArrayList<View>();
    public ReportPagerAdapter pagerAdapter = null;

    public List<String> dateLabels = new ArrayList<String>();

    public boolean useSpecialLayout = false;
    /**
     * Group and child position last clicked in the date list, with -1 meaning none;
     * groupClickListener compares the group entry to spot a second click on the same group.
     */
    public int[] selectedIndex = new int[]{-1, -1};

    @Override
    public String getFragmentTitle() {
        return getString(R.string.playback);
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // T-style and pad editions share one layout; every other edition uses the default playback
        // layout.
        View v = inflater.inflate(GDApplication.isTStyle() || GDApplication.isPadEdition() ? R.layout.t_fragment_playback
                : R.layout.fragment_playback, container, false);
        // Type 2 keeps only .x431 files. dateLabels is filled here because initPager later hands
        // this same list to the date adapter.
        reports = scanReportFiles(PathUtils.getDataStreamDir(), 2);

        dateLabels.clear();
        for (int i = 0; i < reports.size(); i++) {
            dateLabels.add(reports.get(i).getReportTimeToString(getActivity()));
        }

        reportDirectory = PathUtils.getDataStreamDir() + "/";
        indexBackground = v.findViewById(R.id.view_index_bg);
        listContainer = v.findViewById(R.id.list_view);
        // Must run after indexBackground is found, since it adjusts that view's existing layout
        // params.
        adjustIndexWeight(v);
        return v;
    }

    /**
     * On large screens, widens the index pane by setting its weight to 1.4. It edits the params
     * object in place and does nothing if the view is absent from the layout.
     */
    public final void adjustIndexWeight(View v) {
        if (AppUtil.isLargeScreen(getActivity())) {
            View viewIndexBg = v.findViewById(R.id.view_index_bg);
            if (null != viewIndexBg) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewIndexBg
                        .getLayoutParams();
                layoutParams.weight = 1.4f;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on reports and dateLabels already filled in onCreateFragmentView, because the
        // list and date adapters are built from them.
        initViews(mContentView);
        useSpecialLayout = GDApplication.isTStyle();
        // Applies the multi-window weights at start; later mode changes arrive through
        // onMultiWindowChange.
        if (isMultiWindow) {
            updateLayoutForWindow();
        }
    }

    @Override
    public void onMultiWindowChange(int oldMode, int newMode) {
        super.onMultiWindowChange(oldMode, newMode);
        updateLayoutForWindow();
    }

    /**
     * Swaps the pane weights for the current window mode. The null check covers layouts that lack
     * either view.
     */
    public void updateLayoutForWindow() {
        if (indexBackground != null && listContainer != null) {
            indexBackground.setLayoutParams(isMultiWindow ? multiWindowIndexParams : normalIndexParams);
            listContainer.setLayoutParams(isMultiWindow ? multiWindowListParams : normalListParams);
        }
    }

    /**
     * Zero width plus weight splits the row by ratio: normally the index pane takes 6 of 31 parts
     * (about 19%), and in multi-window 12 of 37 (about 32%).
     */
    public LinearLayout.LayoutParams normalIndexParams = new LinearLayout.LayoutParams(0,
            LinearLayout.LayoutParams.MATCH_PARENT, 6);
    public LinearLayout.LayoutParams normalListParams = new LinearLayout.LayoutParams(0,
            LinearLayout.LayoutParams.MATCH_PARENT, 25);
    public LinearLayout.LayoutParams multiWindowIndexParams = new LinearLayout.LayoutParams(0,
            LinearLayout.LayoutParams.MATCH_PARENT, 12);
    public LinearLayout.LayoutParams multiWindowListParams = new LinearLayout.LayoutParams(0,
            LinearLayout.LayoutParams.MATCH_PARENT, 25);

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the adapter only when the file count changed. For example, 5 files becoming 4
        // after a deletion elsewhere triggers a rebuild, but one file replaced by another keeps
        // the count and the old list.
        List<ReportFileInfo> temp = scanReportFiles(PathUtils.getDataStreamDir(), 2);
        if (temp.size() != reports.size()) {
            reports = temp;
            reportAdapter = new ReportListAdapter(getActivity(), reports, handler);
            reportListView.setAdapter(reportAdapter);
            reportAdapter.notifyDataSetChanged();
            updateCheckState(true);
        }
        dateExpandList.requestFocus();
        makeListView.requestFocus();
        // Enables or disables the bottom buttons from the full scan, not from the filtered list.
        updateBottomButtons();
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Switching tabs rescans the directory, clears every check and drops both filters, so
        // nothing selected on one tab carries over to the other.
        reports = scanReportFiles(PathUtils.getDataStreamDir(), 2);
        if (null != reports) {
            for (ReportFileInfo reportInfo : reports) {
                reportInfo.setCheck(false);
            }
        }
        selectedMake = null;
        selectedDate = null;
        // Page 0 is the date list and page 1 the make list, as built in initPager; the selection
        // is reset on the page being switched to.
        if (position == 0) {
            dateAdapter.setSelection(-1, -1);
        } else {
            makeAdapter.setSelectedIndex(-1);
        }

        // With both filters null, updateCheckState shows every report on the date tab, or only
        // reports with a car type on the make tab.
        updateCheckState(false);
    }

    /**
     * 扫描报告文件
     *
     * @param directory 报告文件所在目录
     * @param type      0: pdf,text,jpg; 2: .x431
     */
    public final ArrayList<ReportFileInfo> scanReportFiles(String directory,
                                                           int type) {
        // Collects matching files by suffix, stamps each with its last-modified time and sorts the
        // result newest first. Any type other than 0 or 2 matches nothing.
        ArrayList<ReportFileInfo> reportFileList = new ArrayList<ReportFileInfo>();
        File file = new File(directory);
        // listFiles returns null for a missing or unreadable directory, which leaves the result
        // empty.
        File[] filenames = file.listFiles();
        if (filenames != null) {
            for (int i = 0; i < filenames.length; i++) {
                File listFile = filenames[i];
                String fileFullName = listFile.getName();
                // The report time is the file's last-modified time, not a time read from the
                // file's contents.
                Calendar out = Calendar.getInstance();
                out.setTimeInMillis(listFile.lastModified());
                ReportFileInfo reportInfo = null;
                if (type == 0) {
                    if (fileFullName.endsWith(".txt") || fileFullName.endsWith(".jpg") || fileFullName.endsWith(".pdf")) {
                        reportInfo = new ReportFileInfo();
                    }
                } else if (type == 2 && fileFullName.endsWith(".x431")) {
                    reportInfo = new ReportFileInfo();
                }
                if (reportInfo != null) {
                    reportInfo.setReportName(listFile.getName());
                    reportInfo.setReportTime(out.getTime());
                    reportFileList.add(reportInfo);
                }
            }
            // Sorts in descending time order: files modified at 10:00, 12:00 and 11:00 come out as
            // 12:00, 11:00, 10:00.
            Collections.sort(reportFileList, new Comparator<ReportFileInfo>() {
                @Override
                public int compare(ReportFileInfo file1, ReportFileInfo file2) {
                    return file2.getReportTime().compareTo(file1.getReportTime());
                }
            });
        }
        return reportFileList;
    }

    /**
     * Shows report names with a check icon. Check flags live on the ReportFileInfo objects
     * themselves, so a filtered list and reports share check state for the same objects.
     */
    public class ReportListAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public List<ReportFileInfo> reports;
        public ReportViewHolder holder;
        public Handler handler;
        public String reportLabel;
        public Context context;

        public ReportListAdapter(Context context,
                                 List<ReportFileInfo> reports, Handler handler) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.reports = reports;
            this.handler = handler;
        }

        /**
         * Does nothing for a null or empty list, not even a redraw.
         */
        public void clearChecks() {
            if (null != reports && reports.size() > 0) {
                for (int i = 0; i < reports.size(); i++) {
                    reports.get(i).setCheck(false);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            if (null != reports) {
                return reports.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return reports.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ReportViewHolder {
            public TextView nameText;
            public ImageView checkBox;
            public LinearLayout rowLayout;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated and styled once per edition and theme, then cached in its tag;
            // recycled rows reuse the tagged holder and keep that styling.
            if (convertView == null) {
                holder = new ReportViewHolder();
                convertView = inflater.inflate(R.layout.mine_playback_list_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_report_name);
                holder.checkBox = (ImageView) convertView.findViewById(R.id.cb_list_select);
                holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.ll_mine_playback_list_item);
                if (GDApplication.isDarkEdition()) {
                    holder.checkBox.setBackgroundResource(AppUtil.getAttrResId(getActivity(),
                            R.attr.common_checkbox_type2));
                }
                if (GDApplication.isX431Edition()) {
                    convertView.findViewById(R.id.view_space).setVisibility(
                            View.VISIBLE);
                    convertView.findViewById(R.id.ll_mine_playback_list_item2)
                            .setBackgroundResource(
                                    R.drawable.setting_item_background_431x);
                }

                // A larger name text size applies only to card style without theme style.
                if (ValueUtil.isCardStyle() && !ValueUtil.isThemeStyle()) {
                    holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            ValueUtil.getDimension(context, R.dimen.sp_16));
                }
                // Theme style overrides the X431 edition's spacer and background set just above.
                if (ValueUtil.isThemeStyle()) {
                    convertView.findViewById(R.id.view_space).setVisibility(
                            View.GONE);
                    convertView.findViewById(R.id.ll_mine_playback_list_item2)
                            .setBackgroundResource(
                                    AppUtil.getAttrResId(context,
                                            R.attr.diagnoseItemBackground));
                    holder.checkBox.setBackgroundResource(AppUtil.getAttrResId(context,
                            R.attr.common_checkbox));
                }
                convertView.setTag(holder);
            } else {
                holder = (ReportViewHolder) convertView.getTag();
            }
            // Strips the extension from .x431 and .pdf names, so "trip.x431" shows as "trip";
            // other names are shown whole.
            if (reports != null) {
                reportLabel = reports.get(position).getReportName();
                if (reportLabel.endsWith(".x431")
                        || reportLabel.endsWith(".pdf")) {
                    reportLabel = reportLabel.substring(0, reports.get(position)
                            .getReportName().lastIndexOf("."));
                }
                holder.nameText.setText(reportLabel);
                if (AppUtil.isCustomTheme(context)) {
                    holder.rowLayout
                            .setBackground(context
                                    .getResources()
                                    .getDrawable(
                                            AppUtil.getAttrResId(
                                                    context,
                                                    R.attr.setting_normal_item_background)));
                } else {
                    if (GDApplication.isPadEdition()) {
                        holder.rowLayout
                                .setBackground(context
                                        .getResources()
                                        .getDrawable(
                                                AppUtil.getAttrResId(
                                                        context,
                                                        R.attr.setting_normal_item_background)));
                    }
                }
            }

            holder.checkBox.setVisibility(View.VISIBLE);
            // Dark edition and theme style draw the checked state through setActivated, while
            // other styles swap the background drawable.
            if (GDApplication.isDarkEdition() || ValueUtil.isThemeStyle()) {
                holder.checkBox.setActivated(isItemChecked(position));
            } else {
                holder.checkBox
                        .setBackgroundResource(isItemChecked(position) ? AppUtil
                                .getAttrResId(getActivity(),
                                        R.attr.matco_check_box_checked)
                                : R.drawable.matco_check_box_normal);
            }
            holder.checkBox.setEnabled(false);
            holder.checkBox.setEnabled(true);
            // A click toggles this row, then sends message 0 with arg1 1 only when every shown
            // report is checked. For example, checking the third of 3 sends 1 and the handler
            // switches the label to unselect.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleItem(position);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = reports.size() == getCheckedCount() ? 1 : 0;
                    handler.sendMessage(msg);
                }
            });
            if (isItemChecked(position)) {
                convertView.setActivated(true);
            } else {
                convertView.setActivated(false);
            }
            // The row id is set to its position; the fast double-click guard in the list's item
            // click reads it through view.getId().
            convertView.setId(position);
            return convertView;
        }

        public List<ReportFileInfo> getReportList() {
            return reports;
        }

        /**
         * @return 勾选的mask，"0"表示该报告文件序列号项未勾选
         */
        public String getCheckedMask() {
            StringBuilder checkMask = new StringBuilder();
            for (int i = 0; i < reports.size(); i++) {
                checkMask.append(isItemChecked(i) ? "1" : "0");
            }
            return checkMask.toString();
        }

        /**
         * @return 勾选的总数
         */
        public int getCheckedCount() {
            // Counts checks over the adapter's current list only, so reports hidden by a filter
            // are not counted.
            int count = 0;
            for (int i = 0; i < reports.size(); i++) {
                if (reports.get(i).isCheck()) {
                    count++;
                }
            }
            return count;
        }

        /**
         * @param position 报告文件列表的序列号
         * @return 列表不为空时返回该项是否勾选
         */
        public final boolean isItemChecked(int position) {
            if (null != reports && reports.size() > 0) {
                return reports.get(position).isCheck();
            }
            return false;
        }

        /**
         * 设置全部勾选
         */
        public void checkAll() {
            if (null != reports && reports.size() > 0) {
                for (int i = 0; i < reports.size(); i++) {
                    reports.get(i).setCheck(true);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * 设置前几个勾选
         *
         * @param count 需要勾选的个数
         */
        public void checkFirst(int count) {
            if (null != reports && reports.size() > 0) {
                for (int i = 0; i < count; i++) {
                    reports.get(i).setCheck(true);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * 反转指定序列号的勾选情况
         *
         * @param position 报告文件列表的序列号
         * @return 反转后的勾选状态
         */
        public boolean toggleItem(int position) {
            boolean nextState = !reports.get(position).isCheck();
            reports.get(position).setCheck(nextState);
            notifyDataSetChanged();
            return nextState;
        }

        /**
         * Keeps the given list itself, not a copy, so later changes to that list show after the
         * next redraw.
         */
        public void setReports(List<ReportFileInfo> reports) {
            this.reports = reports;
            notifyDataSetChanged();
        }
    }

    public ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

            // Clicking the selected group again clears the selection and the filter. Otherwise the
            // group title is used as a substring filter on report time labels. Returning true
            // consumes the click, so the list does not expand or collapse the group itself.
            if (selectedIndex[0] == groupPosition) {
                selectedIndex[0] = -1;
                selectedIndex[1] = -1;
                dateAdapter.setSelection(-1, -1);
                selectedDate = null;
                updateCheckState(false);
            } else {

                selectedIndex[0] = groupPosition;
                selectedIndex[1] = -1;
                dateAdapter.setSelection(groupPosition, -1);
                selectedDate = ((ReportGroupItem) dateAdapter.getGroup(groupPosition)).getTitle();
                selectedMake = null;
                filterByDate(selectedDate);
            }

            return true;
        }
    };

    /**
     * Selects a single date label and filters by it. Returning false, unlike the group listener,
     * leaves the list's own click handling in place.
     */
    public ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {
            selectedIndex[0] = groupPosition;
            selectedIndex[1] = childPosition;
            dateAdapter.setSelection(groupPosition, childPosition);
            selectedDate = (String) dateAdapter.getChild(groupPosition, childPosition);
            selectedMake = null;
            filterByDate(selectedDate);
            return false;
        }
    };

    /**
     * Shows only reports whose car type equals makeName exactly, then sets the select button to
     * unselect when all of them are checked, or to select otherwise.
     */
    public final void filterByCarType(String makeName) {

        List<ReportFileInfo> tempReportList = new ArrayList<ReportFileInfo>();
        for (int i = 0; i < reports.size(); i++) {
            if (reports.get(i).getStrcarType().equals(makeName)) {
                tempReportList.add(reports.get(i));
            }
        }

        reportAdapter.setReports(tempReportList);
        List<ReportFileInfo> filteredList = filterCheckedReports(tempReportList);
        // An empty result always falls to the second branch, so with no matching reports the
        // button reads select.
        if (filteredList.size() == tempReportList.size() && tempReportList.size() != 0) {
            resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_select), getString(R.string.common_unselect));
        } else {
            resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_unselect), getString(R.string.common_select));
        }
    }

    /**
     * Keeps reports whose time label contains date as a substring, so a group title matches every
     * report whose label includes that title.
     */
    public final void filterByDate(String date) {
        List<ReportFileInfo> tempReportList = new ArrayList<ReportFileInfo>();
        for (int i = 0; i < reports.size(); i++) {
            if (reports.get(i).getReportTimeToString(getActivity()).contains(date)) {
                tempReportList.add(reports.get(i));
            }
        }
        reportAdapter.setReports(tempReportList);

        List<ReportFileInfo> filteredList = filterCheckedReports(tempReportList);
        if (filteredList.size() == tempReportList.size() && tempReportList.size() != 0) {
            resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_select), getString(R.string.common_unselect));
        } else {
            resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_unselect), getString(R.string.common_select));
        }
    }

    public BottomMenuListener bottomMenuListener = new BottomMenuListener() {
        @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
        @Override
        public void onMenuItemClick(int position, View view) {
            // The checked count comes from the adapter's shown list before any branch runs, so
            // cases 1 and 2 ignore checks on hidden reports.
            final int count = reportAdapter.getCheckedCount();
            switch (position) {
                case 0:// select all
                    // The button label holds the toggle state: when it reads unselect, a press
                    // clears all checks; otherwise it checks all.
                    if (getString(R.string.common_unselect).equalsIgnoreCase(getBottomRightViewText(bottomLayout, 0))) {
                        checkedCount = 0;
                        reportAdapter.clearChecks();
                        resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_unselect), getString(R.string.common_select));
                    } else {
                        // With more than maxCheckCount reports shown, only the first 9999 are
                        // checked and a toast reports that limit. Below the limit, an empty list
                        // shows a hint instead.
                        if (reportAdapter.getCount() > maxCheckCount) {
                            checkedCount = maxCheckCount;
                            reportAdapter.checkFirst(maxCheckCount);
                            resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_select), getString(R.string.common_unselect));
                            ToastHelper.showTextToast(mContext, String.format(getString(R.string.toast_replay_datastream_check), maxCheckCount));
                        } else {
                            if (reportAdapter.getCount() > 0) {
                                reportAdapter.checkAll();
                                resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_select), getString(R.string.common_unselect));
                            } else {
                                resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_unselect), getString(R.string.common_select));
                                ToastHelper.showToast(mContext, R.string.no_diagnosis_playback);
                            }
                        }
                    }
                    break;
                case 1:// save archive
                    // Editions with email sharing show a different hint when nothing is checked.
                    if (count == 0) {
                        ToastHelper.showHint(getActivity(), GDApplication.isEmailShareEdition() ? R.string.toast_need_select_before : R.string.toast_need_one_report);
                        break;
                    }
                    // The loading dialog opened here is dismissed in onSuccess once zipping
                    // finishes.
                    DialogHelper.showLoading(mContext);
                    filesToDelete = new ArrayList<File>();
                    selectedReports = filterCheckedReports(reportAdapter.getReportList());
                    for (int i = 0; i < selectedReports.size(); i++) {
                        // Reports without a name are skipped rather than turned into a path.
                        if (selectedReports.get(i).getReportName() == null) {
                            continue;
                        }
                        File f = new File(PathUtils.getDataStreamDir() + "/" + selectedReports.get(i).getReportName());
                        filesToDelete.add(f);
                    }
                    // Starts the archive request; doInBackground zips filesToDelete and onSuccess
                    // then shares the zip.
                    request(REQUESE_TYPE_ARCHIVE, false);
                    break;
                case 2:// delete
                    if (count == 0) {
                        ToastHelper.showHint(getActivity(), GDApplication.isEmailShareEdition() ? R.string.toast_need_select_before : R.string.toast_need_one_report);
                        break;
                    }
                    // Files are removed only after the user confirms; cancelling leaves every file
                    // and check in place.
                    new ConfirmCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            selectedReports = filterCheckedReports(reportAdapter.getReportList());
                            for (int i = 0; i < selectedReports.size(); i++) {
                                FileUtils.deleteFile(PathUtils.getDataStreamDir() + "/" + selectedReports.get(i).getReportName());
                            }
                            // Rescans after deleting, then reapplies the current filter. Passing
                            // true lets updateCheckState swap in the make or date now selected in
                            // the index adapters.
                            reports = scanReportFiles(PathUtils.getDataStreamDir(), 2);
                            updateCheckState(true);
                            resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_unselect), getString(R.string.common_select));
                            updateBottomButtons();
                        }
                    }.showDialog(getActivity(),
                            R.string.dialog_title_default,
                            R.string.mine_dialog_content_delreport, true);
                    break;
            }
        }
    };
    /**
     * Receives message 0 from row check clicks and sets the select button's label from arg1.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment is detached are dropped, since getString and
            // the bottom layout need an attached fragment.
            if (!isAdded()) {
                return;
            }
            if (msg.what == 0) {
                if (msg.arg1 == 0) {
                    resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_unselect), getString(R.string.common_select));
                } else {
                    resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_select), getString(R.string.common_unselect));
                }
            }
        }

    };

    /**
     * Fills the make tab with each distinct non-empty car type from reports. The HashSet drops
     * duplicates, so ["A","B","A"] gives two entries, in no fixed order.
     */
    public final void refreshMakeList() {
        ArrayList<String> makeFilterList = new ArrayList<String>();
        for (int i = 0; i < reports.size(); i++) {
            if (!StringUtils.isEmpty(reports.get(i).getStrcarType())) {
                makeFilterList.add(reports.get(i).getStrcarType());
            }
        }

        Set<String> s = new HashSet<String>(makeFilterList);
        makeFilterList.clear();
        makeFilterList.addAll(s);

        makeAdapter.setItems(makeFilterList);
    }

    public final void refreshDateList() {
        // Refills the same list object the date adapter was built with, then hands it over again
        // through setDates.
        dateLabels.clear();
        for (int i = 0; i < reports.size(); i++) {
            dateLabels.add(reports.get(i).getReportTimeToString(getActivity()));
        }
        dateAdapter.setDates(dateLabels);
    }

    /**
     * @param reports 所有的报告文件列表
     * @return 勾选了的报告文件列表
     */
    public final List<ReportFileInfo> filterCheckedReports(List<ReportFileInfo> reports) {
        List<ReportFileInfo> checkedReportList = new ArrayList<ReportFileInfo>();
        // Returns an empty list straight away when nothing is checked in the adapter.
        if (reportAdapter.getCheckedCount() == 0) {
            return checkedReportList;
        }
        String checkedMask = reportAdapter.getCheckedMask();
        ReportFileInfo reportFile = null;
        for (int i = 0; i < reports.size(); i++) {
            if (reports.get(i) != null) {
                if (Character.valueOf(checkedMask.charAt(i)).toString().equals("1")) {
                    if (null != reports.get(i)) {
                        reportFile = reports.get(i);
                    }
                } else {
                    reportFile = null;
                }
            }
            if (reportFile != null) {
                checkedReportList.add(reportFile);
            }
        }
        return checkedReportList;
    }

    /**
     * Sets up the tab strip, the pager, the bottom menu and the report list with its click
     * handling; it runs once, from onActivityCreated.
     */
    public final void initViews(View v) {
        tabStrip = (PagerSlidingTabStripMatco) v.findViewById(R.id.card_tabs);
        tabStrip.setShouldExpand(true);
        tabStrip.setOnPageChangeListener(this);
        tabStrip.selectTab(0);
        tabStrip.setIndicatorColor(AppUtil.getAttrColor(getActivity(), R.attr.matco_text_color));
        tabStrip.setIsdividerPaddingShow(false);
        tabStrip.setTextSizeAndPadding(ValueUtil.getDimension(mContext, R.dimen.sp_18), ValueUtil.getDimension(mContext, R.dimen.tab_item_padding));
        if (ValueUtil.isCardStyle()) {
            v.findViewById(R.id.view_index_bg).setVisibility(View.GONE);
            TextView textView = (TextView) v.findViewById(R.id.tv_cardtitle);
            textView.setText(getFragmentTitle());
        }

        // T-style and dark editions each set their own tab style and colors; the rest only set the
        // text color.
        if (GDApplication.isTStyle()) {
            tabStrip.setStyle(1);
            tabStrip.setTextColor(getActivity().getResources().getColor(com.iwall.cybersdk.R.color.white));
            if (AppUtil.isLightTheme(mContext)) {
                tabStrip.setTextColor(mContext.getResources().getColor(com.iwall.cybersdk.R.color.black));
            }
            tabStrip.setTextNotSelectColor(AppUtil.getAttrColor(getActivity(), R.attr.diagnoseMainTextColor));
            tabStrip.setTabBackground(AppUtil.getAttrResId(getActivity(), R.attr.tab_item_bg_color));
        } else if (GDApplication.isDarkEdition()) {
            tabStrip.setStyle(2);
            tabStrip.setTextColor(mContext.getResources().getColor(com.iwall.cybersdk.R.color.white));
            tabStrip.setTextNotSelectColor(AppUtil.getAttrColor(mContext, R.attr.diagnoseMainTextColor));
            tabStrip.setIndicatorColor(mContext.getResources().getColor(R.color.color_242424));
            tabStrip.setIndicatorHeight(1);
            mContentView.findViewById(R.id.view_index_bg).setBackgroundColor(mContext.getResources().getColor(R.color.color_242424));
        } else {
            tabStrip.setTextColor(AppUtil.getAttrColor(getActivity(), R.attr.matco_text_color));
        }

        initPager(v);

        bottomLayout = (LinearLayout) v.findViewById(R.id.bottom_layout);
        // Three buttons are created; bottomMenuListener's switch treats positions 0, 1 and 2 as
        // select, share and delete.
        resetBottomRightMenuByFragment(bottomLayout, bottomMenuListener, R.string.common_select, R.string.btn_share, R.string.btn_delmode);

        // Email-share editions relabel the share button, which is why updateBottomButtons looks it
        // up by the email label in that edition.
        if (GDApplication.isEmailShareEdition()) {
            resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.btn_share), getString(R.string.button_share_by_email));
        }

        reportListView = (ListView) v.findViewById(R.id.list_view);
        reportAdapter = new ReportListAdapter(getActivity(), reports, handler);
        reportListView.setAdapter(reportAdapter);
        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // Ignores a second tap within the guard's window on the same row, keyed by the row
                // id that getView sets to the position.
                if (AppUtil.isFastDoubleClick(1500, view.getId())) {
                    return;
                }
                DiagnoseRunningInfo diagnoseRunningInfo = DiagnoseState.runningInfo;
                // Replay is refused while a data stream recording is running.
                if (diagnoseRunningInfo != null && diagnoseRunningInfo.isDatastreamRecord()) {
                    ToastHelper.showToast(mContext, R.string.toast_mustbe_stop_record);
                    return;
                }
                Intent intent = new Intent(getActivity(), ReplayActivity.class);
                intent.putExtra("from", "playback");
                // Looks up the clicked position in the adapter's list, which matches what is shown
                // even when a filter is active.
                intent.putExtra("report_title", reportAdapter.getReportList().get(position).getReportName());
                intent.putExtra("report_name", PathUtils.getDataStreamDir() + "/" + reportAdapter.getReportList().get(position).getReportName());
                // Pad, dark, card-style editions and the ReportActivity host start the activity
                // directly; others go through AppUtil.openActivity.
                if (GDApplication.isPadEdition() || GDApplication.isDarkEdition() || getActivity() instanceof ReportActivity || ValueUtil.isCardStyle()) {
                    startActivity(intent);
                } else {
                    AppUtil.openActivity(getActivity(), ReplayActivity.class, intent);
                }
            }
        });

        if (GDApplication.isEmailShareEdition()) {
            reportListView.setDivider(new ColorDrawable(getResources().getColor(R.color.dark_gray_matco)));
            reportListView.setDividerHeight(1);
            reportListView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Builds the two tab pages, page 0 the date list and page 1 the make list, and wires their
     * adapters and click listeners. It must run after tabStrip is found, since it attaches the
     * pager to it.
     */
    public final void initPager(View v) {
        LayoutInflater mInflater = getActivity().getLayoutInflater();

        pageViews = new ArrayList<View>();
        pageViews.add(mInflater.inflate(R.layout.item_history_date_list, null));
        pageViews.add(mInflater.inflate(R.layout.item_history_make_list, null));

        pagerAdapter = new ReportPagerAdapter(pageViews,
                getActivity().getString(R.string.onekeyfeedback_car_date),
                getActivity().getString(R.string.car_make));
        pager = (ViewPager) v.findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        tabStrip.setViewPager(pager);
        tabStrip.selectTab(0);

        // The date adapter receives dateLabels, which refreshDateList later refills in place.
        dateAdapter = new DateExpandableAdapter(getActivity(), dateLabels);
        dateExpandList = (ExpandableListView) pageViews.get(0);
        dateAdapter.bindListView(dateExpandList);
        dateExpandList.setGroupIndicator(null);
        dateExpandList.setAdapter(dateAdapter);
        dateExpandList.setOnChildClickListener(childClickListener);
        dateExpandList
                .setOnGroupClickListener(groupClickListener);

        makeAdapter = new HistoryIndexAdapter(getActivity());
        makeListView = (ListView) pageViews.get(1);
        makeListView.setAdapter(makeAdapter);

        makeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String make = (String) makeAdapter.getItem(position);
                // Clicking the make already selected does nothing; unlike date groups, a make
                // cannot be deselected by a second click.
                if (!make.equals(selectedMake)) {
                    selectedMake = make;
                    selectedDate = null;
                    makeAdapter.setSelectedIndex(position);
                    filterByCarType(make);
                }
            }
        });
        if (GDApplication.isTStyle()) {
            dateExpandList
                    .setBackgroundColor(AppUtil.getAttrColor(getActivity(),
                            R.attr.ai_left_bg_color));
            dateExpandList.setDivider(getActivity().getResources().getDrawable(
                    AppUtil.getAttrResId(getActivity(),
                            R.attr.setting_item_divider)));
            dateExpandList.setDividerHeight(2);
            makeListView
                    .setBackgroundColor(AppUtil.getAttrColor(getActivity(), R.attr.ai_left_bg_color));
            makeListView.setDivider(getActivity().getResources().getDrawable(
                    AppUtil.getAttrResId(getActivity(), R.attr.setting_item_divider)));
            makeListView.setDividerHeight(2);
        }

        // Fills the make tab from the reports scanned in onCreateFragmentView.
        refreshMakeList();
    }

    /**
     * 更新勾选的状态
     */
    public final void updateCheckState(boolean checkAll) {

        // selectedMake holds the make chosen on the make tab, and selectedDate holds the date
        // label chosen on the date tab. At most one of them is non-null at a time, and that one
        // decides which filter is reapplied. With both null, the list shows every report on the
        // date tab, or only reports with a car type on the make tab.
        if (selectedMake != null && selectedDate == null) {
            filterByCarType(selectedMake);
        } else if (selectedMake == null && selectedDate != null) {
            filterByDate(selectedDate);
        } else {
            // On the make tab with no filter, reports without a car type are left out.
            if (pager.getCurrentItem() == 1) {
                List<ReportFileInfo> tempReportList = new ArrayList<ReportFileInfo>();
                for (int i = 0; i < reports.size(); i++) {
                    if (!StringUtils.isEmpty(reports.get(i).getStrcarType())) {
                        tempReportList.add(reports.get(i));
                    }
                }
                reportAdapter.setReports(tempReportList);
                List<ReportFileInfo> filteredList = filterCheckedReports(tempReportList);
                if (filteredList.size() == tempReportList.size() && tempReportList.size() != 0) {
                    resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_select), getString(R.string.common_unselect));
                } else {
                    resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_unselect), getString(R.string.common_select));
                }

            } else {
                reportAdapter.setReports(reports);
                List<ReportFileInfo> filteredList = filterCheckedReports(reports);
                if (filteredList.size() == reports.size() && reports.size() != 0) {
                    resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_select), getString(R.string.common_unselect));
                } else {
                    resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.common_unselect), getString(R.string.common_select));
                }

            }
        }
        // Both index lists are rebuilt from reports after the shown list changes.
        refreshMakeList();
        refreshDateList();
        // When true, re-checks the stored filter against the selection now held by the index
        // adapters, for example after the selected make's files were deleted. The recursive call
        // passes false, so it runs at most once more.
        if (checkAll) {
            if (selectedMake != null && selectedDate == null) {
                String curMake = makeAdapter.getSelectedItem();
                if (!selectedMake.equals(curMake)) {
                    selectedMake = curMake;
                    updateCheckState(false);
                }
            } else if (selectedMake == null && selectedDate != null) {
                String curDate = dateAdapter.getSelectedDate();
                if (!selectedDate.equals(curDate)) {
                    selectedDate = curDate;
                    filterByDate(selectedDate);
                }
            }
        }
    }

    /**
     * 控制底部右侧按钮的可用状态
     */
    public final void updateBottomButtons() {
        // All four buttons follow the full scan's size, not the filtered list, so they stay
        // enabled while a filter shows nothing.
        if (reports.size() == 0) {
            resetBottomRightEnableByText(bottomLayout,
                    getString(R.string.common_select), false);
            resetBottomRightEnableByText(bottomLayout, GDApplication.isEmailShareEdition() ? getString(R.string.button_share_by_email) : getString(R.string.btn_share), false);
            resetBottomRightEnableByText(bottomLayout,
                    getString(R.string.btn_delmode), false);

            resetBottomRightEnableByText(bottomLayout,
                    getString(R.string.btn_rename), false);

        } else {
            resetBottomRightEnableByText(bottomLayout,
                    getString(R.string.common_select), true);
            resetBottomRightEnableByText(bottomLayout, GDApplication.isEmailShareEdition() ? getString(R.string.button_share_by_email) : getString(R.string.btn_share), true);
            resetBottomRightEnableByText(bottomLayout,
                    getString(R.string.btn_delmode), true);

            resetBottomRightEnableByText(bottomLayout,
                    getString(R.string.btn_rename), true);
        }
    }

    /**
     * 分享压缩后的报告文件
     */
    public void shareReport() {
        // Shares the zip written by doInBackground, which uses this same path.
        final String reportFile = PathUtils.getDataStreamDir() + "/SHARE_REPORT.zip";
        if (GDApplication.isEmailShareEdition()) {
            final String address = AppUtil.getShareEmail(mContext);
            DialogHelper.showLoading(mContext);
            new EmailShareTask(mContext).sendReport(address, reportFile, new ShareCallback() {
                @Override
                public void onShareFailed(int i) {// share fail
                    // If the fragment is detached when the callback runs, it returns early,
                    // leaving the loading dialog and the zip in place.
                    if (!isAdded()) {
                        return;
                    }
                    DialogHelper.dismissLoading(mContext);
                    ToastHelper.showToast(mContext, R.string.share_failure);
                    if (reportFile != null && reportFile.endsWith(".zip")) {
                        FileUtils.deleteFile(reportFile);
                    }
                }

                @Override
                public void onShareSuccess(Bundle bundle) {// share success
                    if (!isAdded()) {
                        return;
                    }
                    DialogHelper.dismissLoading(mContext);
                    ToastHelper.showToast(mContext, R.string.share_success);
                    if (reportFile != null && reportFile.endsWith(".zip")) {
                        FileUtils.deleteFile(reportFile);
                    }
                }
            });
        } else {
            // Without email sharing, the zip path is passed to ShareActivity under the key
            // "FilePath", and this method does not delete the file.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("FilePath", reportFile);
            intent.putExtras(bundle);
            intent.setClass(getActivity(), ShareActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public int getSelectItem() {
        return 94;
    }

    @Override
    public Object doInBackground(int requesetType) throws RequestException {
        // Zips filesToDelete into SHARE_REPORT.zip in the data stream directory; other request
        // types go to the base class.
        if (requesetType == REQUESE_TYPE_ARCHIVE) {
            // Execute compress and packaging
            boolean isCompressSuccess = true;
            try {
                ZipUtils.zipFiles(filesToDelete, new File(PathUtils.getDataStreamDir() + "/SHARE_REPORT.zip"));
            } catch (IOException e) {
                isCompressSuccess = false;
                e.printStackTrace();
            }
            // Returns a Boolean that onSuccess tests with Boolean.TRUE.equals; an IOException
            // yields false.
            return isCompressSuccess;

        }
        return super.doInBackground(requesetType);
    }

    @Override
    public void onSuccess(int requestType, Object obj) {
        // Closes the loading dialog from case 1, then shares the zip on success or shows a failure
        // toast.
        if (requestType == REQUESE_TYPE_ARCHIVE) {
            DialogHelper.dismissLoading(mContext);
            if (Boolean.TRUE.equals(obj)) {
                shareReport();
            } else {
                ToastHelper.showToast(mContext, R.string.share_failure);
            }
        } else {
            super.onSuccess(requestType, obj);
        }
    }

}
