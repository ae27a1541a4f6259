package lib.core.pro.ui.diagnose.view;

import android.content.Context;

/**
 * The gap between two sections of the report.
 */
public class ReportSpacerView extends ReportSectionView {

    public ReportSpacerView(Context context, boolean line) {
        super(context);
        spacer();
    }

    public ReportSpacerView(Context context, int reportType) {
        this(context, false);
    }
}
