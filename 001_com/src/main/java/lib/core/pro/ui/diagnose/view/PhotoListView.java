/*
 * Builds a report section with one unlabelled row per photo, showing only its file name without
 * the directory.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The photos taken during the diagnosis.
 */
public class PhotoListView extends ReportSectionView {

    public PhotoListView(Context context, ArrayList<String> photoPaths) {
        super(context);
        title(R.string.report_photos);
        for (String path : photoPaths) {
            // An empty path gives an empty name, which shows as "--".
            row("", new File(path).getName());
        }
    }
}
