/*
 * Builds the opening report section: the report's own title, then rows for the date, serial
 * number, diagnostic software version and app version.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * The head of the report: its title, date, device and software versions.
 */
public class ReportHeaderView extends ReportSectionView {

    public ReportHeaderView(Context context, DiagReportOrHistoryInfo info) {
        super(context);
        // Only a null title falls back to the generic report string; an empty title is kept as it
        // is.
        title(info.getTitle() == null ? context.getString(R.string.str_report) : info.getTitle());
        row(R.string.diagnose_report_date, info.getStrTime());
        row(R.string.report_devicesn, info.getStrSerialNo());
        row(R.string.report_diagsoftversion, info.getStrSoftVer());
        row(R.string.report_diagappversion, info.getStrApkVer());
    }
}
