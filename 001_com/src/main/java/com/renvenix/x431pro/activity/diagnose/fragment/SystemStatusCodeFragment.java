/*
 * Loads the engine's system list once, when the host activity is created, and shows it with its
 * fault codes in an expandable list that starts on the abnormal systems. Four bottom menu items
 * either switch the adapter's filter or build a system-state report from the same list. That
 * report goes to ReportPdfCreator, and the report page then replaces this one. The fault-code
 * handlers take adapter positions and open a help function or the maintenance database, both keyed
 * by the code's title.
 */
package com.renvenix.x431pro.activity.diagnose.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.utils.DiagnoseProcessInfoUtil;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.diagnose.ReportShowFragment;
import com.renvenix.x431pro.module.diagnose.model.BaseicSystemStateBean;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

import java.util.ArrayList;

import app.core.common.config.path.StorageConfig;
import app.core.diag.function.codeassist.checker.DiagnoseFunctionChecker;
import app.diag.pro.listener.BottomMenuListener;
import app.diagnostic.common.data.PreferenceManager;
import app.diagnostic.launch.MaxFixLauncher;
import app.platform.main.home.function.FunctionLauncher;
import app.report.pdf.ReportPdfCreator;
import diagnose.ui.status.SystemStatusCodeListAdapter;
import lib.core.pro.ui.diagnose.callback.FragmentCallback;
import lib.core.pro.utils.date.DateFormats;
import lib.core.pro.utils.date.DateUtils;

/**
 * The vehicle's systems from the diagnose engine with their fault codes, filtered to the abnormal,
 * normal or not-equipped ones by the bottom menu.
 */
public class SystemStatusCodeFragment extends BaseDiagnoseFragment {
    public ArrayList<Integer> expandedGroups = new ArrayList<>();
    public ArrayList<BasicSystemStatusBean> systems;
    public SystemStatusCodeListAdapter adapter;
    public ExpandableListView listView;
    public LinearLayout bottomLayout;

    @Override
    public String getFragmentTitle() {
        return getString(R.string.system_status);
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_system_status, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This one list reference then feeds the adapter, every filter and the report.
        systems = DiagnoseProcessInfoUtil.getInstance().getArSysData();
        if (systems == null) {
            // An empty list replaces a missing one, so the adapter, filters and report never get
            // null and simply show nothing.
            systems = new ArrayList<>();
        }
        adapter = new SystemStatusCodeListAdapter(mContext, systems, SystemStatusCodeListAdapter.MODE_ABNORMAL,
                true, (BaseActivity) getActivity());
        // Gives the adapter this fragment to call back into.
        adapter.setStatusFragment(this);
        adapter.setCodeAssistTitles(DiagnoseFunctionChecker.getInstance(mContext).getCodeAssistCodes());
        listView = (ExpandableListView) mContentView.findViewById(R.id.expand_list_system);
        listView.setAdapter(adapter);
        bottomLayout = (LinearLayout) mContentView.findViewById(R.id.bottom_layout);
        resetBottomRightMenuByFragment(bottomLayout, new BottomMenuListener() {
            @Override
            public void onMenuItemClick(int index, View view) {
                // Items 0 to 2 are the filters and map to modes by adding 1, so tapping normal at
                // index 1 calls showMode(2); index 3 is the report button.
                if (index == 3) {
                    openReport();
                } else {
                    showMode(index + 1);
                }
            }
        }, R.string.tv_status_abnormal, R.string.tv_status_normal, com.launch.core.R.string.tv_status_not_equipped,
                R.string.btn_report);
    }

    /** Shows the systems of one mode: 1 abnormal, 2 normal, 3 not equipped. */
    public void showMode(int mode) {
        // The mode is set on the adapter before filtering, and the full list is passed each time,
        // not the rows now shown.
        adapter.displayMode = mode;
        adapter.setFilteredData(systems, mode);
    }

    /** The report of this scan (a system-state report) over this page. */
    public void openReport() {
        DiagReportOrHistoryInfo report = new DiagReportOrHistoryInfo();
        // Type 1 marks a system-state report; the bean list is set as well, and
        // ReportIntentService writes its system status section only when that list is present.
        report.setType(1);
        report.setTitle(getString(R.string.str_report));
        report.setSystemStateBeanList(systems);
        // The same systems go in twice, as beans and as JSON text from
        // BaseicSystemStateBean.toJson.
        report.setDataStrJson(BaseicSystemStateBean.toJson(systems));
        report.setStrCarVin(DiagnoseProcessInfoUtil.getInstance().getVin());
        report.setStrTime(DateUtils.format(DateFormats.DATE_TIME));
        // The serial number is read from preferences under serialNo, the same key
        // onFaultCodeSelected uses.
        report.setStrSerialNo(PreferenceManager.getInstance(mContext).getString("serialNo"));
        // The pattern yyyyMMddHHmmss gives 14 digits, so the file in reportPath is named DIAG_
        // plus 14 digits plus .pdf.
        report.setPdfFileName(StorageConfig.reportPath + "DIAG_" + DateUtils.format("yyyyMMddHHmmss") + ".pdf");
        // Hands the report to ReportPdfCreator, which keeps it for ReportIntentService to write to
        // this PDF file.
        ReportPdfCreator.prepare(mContext, report).subscribe();
        // Opens the report page in place of this page once the report has been handed on.
        replaceFragment(ReportShowFragment.class.getName(), null, true);
    }

    public FragmentCallback getDiagnoseHost() {
        return getMainCallback();
    }

    /** Asks the diagnose engine to enter the system at this place of its list. */
    public void enterSystem(int currentNum) {
        // Unlike SysListTopViewFragment.enterSystem, this passes a list position, not a system id,
        // and stores nothing in the session state.
        DiagnoseProcessInfoUtil.getInstance().enterSystem(currentNum);
    }

    private BasicFaultCodeBean faultCode(int group, int child) {
        // Positions are taken in the adapter, whose child rows must be fault code beans for this
        // cast to hold.
        return (BasicFaultCodeBean) adapter.getChild(group, child);
    }

    /** A fault code's help function (0 code assist, 1 motor library, 2 repair prediction). */
    public void onFaultCodeAction(int group, int child, int action) {
        // Only the code's title and the action go into the intent, unlike the system list page,
        // which sends the system id and the code index.
        FunctionLauncher.getInstance().start(mContext, new Intent(FunctionLauncher.ACTION_FUNCTION)
                .putExtra("dtc_action", action).putExtra("dtc", faultCode(group, child).getTitle()));
    }

    /** A chosen fault code is looked up in the maintenance database. */
    public void onFaultCodeSelected(int group, int child) {
        // The row is marked selected in the adapter before the database screen opens, with serial
        // number, VIN and code title as the lookup keys.
        adapter.setSelectedItem(group, child);
        MaxFixLauncher.startDatabaseActivity(mContext, PreferenceManager.getInstance(mContext).getString("serialNo"),
                DiagnoseProcessInfoUtil.getInstance().getVin(), faultCode(group, child).getTitle());
    }
}
