/*
 * Builds the vehicle section: a title, then rows for brand, model, year, VIN, engine, mileage and
 * plate from the report info, where each missing value shows as "--".
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * The vehicle of the report.
 */
public class SystemInfoView extends ReportSectionView {

    public SystemInfoView(Context context, DiagReportOrHistoryInfo info) {
        super(context);
        title(R.string.str_vehicleinfo);
        row(R.string.my_customer_car_brand, info.getStrcarType());
        row(R.string.my_customer_car_model, info.getStrCarMode());
        row(R.string.my_customer_car_year, info.getStrCarYear());
        row(R.string.my_customer_car_vin, info.getStrCarVin());
        row(R.string.engine_model, info.getStrEngineSize());
        // Mileage is shown as the stored string, with no unit conversion here.
        row(R.string.report_km, info.getStrODO());
        row(R.string.my_customer_car_num, info.getDiagnoseReportPlatenumber());
    }
}
