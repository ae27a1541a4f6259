package lib.core.pro.ui.record.helper;

import android.content.Context;

import app.diagnostic.common.data.PreferenceManager;

/**
 * The extra text the shop adds to every report, from the setting "report_extra".
 */
public class ReportDataHelper {
    private final Context context;

    public ReportDataHelper(Context context) {
        this.context = context;
    }

    public String getReportExtra() {
        return PreferenceManager.getInstance(context).getString("report_extra");
    }
}
