/*
 * Supplies the sections of the OBFCM report and sends that report to its server. The factory
 * methods return section adapters: a header with only a title, the shared footer, the shared
 * report header used as the detail section, and a result section built from the report's OBFCM
 * map. uploadReport posts the report as JSON asynchronously and passes the outcome to the share
 * callback.
 */
package lib.core.pro.ui.report.extra;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

import app.diag.pro.logic.callback.ShareCallback;
import app.remote.api.CloudApiClient;
import http.HttpResponse;
import lib.core.pro.ui.diagnose.view.ReportFooterView;
import lib.core.pro.ui.diagnose.view.ReportHeaderView;
import lib.core.pro.ui.diagnose.view.ReportSectionView;

/**
 * The sections and the upload of the on-board fuel consumption (OBFCM) report, type 14.
 */
public class ReportExtraHelper {
    public static final String URL = "https://cloud.example/obfcm";

    /** A report section with a title and name/value rows. */
    private static class Section extends ReportSectionView {
        /**
         * A null map leaves a section with only its title.
         */
        Section(Context context, int titleId, java.util.Map<String, String> values) {
            super(context);
            title(titleId);
            rows(values);
        }
    }

    public static ReportSectionView createHeaderView(Context context) {
        return new Section(context, R.string.report_obfcm, null);
    }

    public static ReportSectionView createFooterView(Context context, DiagReportOrHistoryInfo info) {
        return new ReportFooterView(context, info);
    }

    public static ReportSectionView createObfcmDetailView(Context context, DiagReportOrHistoryInfo info) {
        // The detail section is the common report header: title, date, serial number and versions.
        return new ReportHeaderView(context, info);
    }

    public static ReportSectionView createObfcmResultView(Context context, DiagReportOrHistoryInfo info) {
        return new Section(context, R.string.report_obfcm_result, info.getObfcmBean());
    }

    /** Uploads the report to the OBFCM server; success or the failure code comes to the callback. */
    public void uploadReport(DiagReportOrHistoryInfo info, Context context, Fragment host, final ShareCallback callback) {
        new CloudApiClient(context).postAsync(new Gson().toJson(info), URL, new CloudApiClient.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                // Only HTTP 200 counts as success, and the Bundle passed on is empty.
                if (response != null && response.getCode() == 200) {
                    callback.onSuccess(new Bundle());
                } else {
                    // A null response, when the server was not reached, is reported as -1; other
                    // failures pass the HTTP code.
                    callback.onFail(response == null ? -1 : response.getCode());
                }
            }
        });
    }
}
