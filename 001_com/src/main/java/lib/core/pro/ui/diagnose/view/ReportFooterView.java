/*
 * Builds the closing report section: a title, then rows for the shop name, tester, address and
 * remark taken from the report info, where any null or empty value shows as "--".
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * The foot of the report: the shop, the technician and the remark.
 */
public class ReportFooterView extends ReportSectionView {

    public ReportFooterView(Context context, DiagReportOrHistoryInfo info) {
        super(context);
        title(R.string.report_test_institutions);
        row(R.string.diagnose_report_repairplant, info.getStrShopName());
        row(R.string.report_master_name, info.getStrTester());
        row(R.string.diagnose_report_address, info.getStrAddr());
        row(R.string.report_remark, info.getStrRemark());
    }
}
