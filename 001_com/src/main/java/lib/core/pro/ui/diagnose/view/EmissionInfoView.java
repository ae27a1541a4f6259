/*
 * Shows the tested vehicle's VIN and the report time as two labelled rows under the emission info
 * title.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * The vehicle and time of the emission test.
 */
public class EmissionInfoView extends ReportSectionView {

    public EmissionInfoView(Context context, DiagReportOrHistoryInfo info) {
        super(context);
        title(R.string.report_emission_info);
        row(R.string.my_customer_car_vin, info.getStrCarVin());
        row(R.string.diagnose_report_date, info.getStrTime());
    }
}
