/*
 * Titles the section as a report and takes over the rows that a DataStreamView builds from the
 * info's data stream, so both sections list values alike.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * One report of a merged data report: its data stream.
 */
public class DataReportView extends ReportSectionView {

    public DataReportView(Context context, DiagReportOrHistoryInfo info, int repairType) {
        super(context);
        title(R.string.str_report);
        rows.addAll(new DataStreamView(context, info.getDataStreamModel(), repairType).rows);
    }
}
