/*
 * Builds a section titled with the given text and one unlabelled row per log line; the list must
 * not be null.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import java.util.List;

/**
 * The diagnose log of the report.
 */
public class SystemLogView extends ReportSectionView {

    public SystemLogView(Context context, String title, List<String> lines) {
        super(context);
        title(title);
        for (String line : lines) {
            row("", line);
        }
    }
}
