/*
 * Writes the report info as JSON to the PDF path with a trailing ".pdf" replaced; for "a/r.pdf"
 * the file is "a/r.json".
 */
package lib.core.pro.ui.report.save;

import android.content.Context;

import com.google.gson.Gson;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

import app.core.diag.util.file.FileUtils;

/**
 * Saves a report's record beside its PDF, as JSON.
 */
public class ReportSaver {

    public static void save(Context context, DiagReportOrHistoryInfo info) {
        FileUtils.writeFile(new Gson().toJson(info), info.getPdfFileName().replaceAll("\\.pdf$", "") + ".json");
    }
}
