package lib.core.pro.ui.remote.api;

import android.content.Context;

import com.google.gson.Gson;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

import app.remote.api.CloudApiClient;
import http.HttpResponse;

/**
 * Uploads a report to the inspection (TUV) report server.
 */
public class RemoteReportApi {
    public static final String URL = "https://cloud.example/remote/report";
    private final Context context;

    private RemoteReportApi(Context context) {
        this.context = context;
    }

    public static RemoteReportApi getInstance(Context context) {
        return new RemoteReportApi(context);
    }

    /** The server's answer, or null when it could not be reached. */
    public HttpResponse uploadReport(DiagReportOrHistoryInfo info) {
        return new CloudApiClient(context).postJson(new Gson().toJson(info), URL);
    }
}
