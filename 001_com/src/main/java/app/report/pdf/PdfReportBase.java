package app.report.pdf;

import android.content.Context;

import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * Base of the report's section writers that write into a given document.
 */
public abstract class PdfReportBase extends PdfReportLayout {

    public PdfReportBase() {
        setup(null, false);
    }

    /** Writes the mileage section; false when it could not be written. */
    public abstract boolean writeOdoSection(Context context, DiagReportOrHistoryInfo info);
}
