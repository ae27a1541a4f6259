/*
 * Posts the ADAS report data as JSON to the cloud asynchronously and hands the outcome to a share
 * callback.
 */
package lib.core.pro.ui.upload;

import android.content.Context;

import com.google.gson.Gson;
import com.renvenix.x431pro.module.cloud.model.CloudData;

import java.util.ArrayList;

import app.diag.pro.logic.callback.ShareCallback;
import app.remote.api.CloudApiClient;
import http.HttpResponse;

/**
 * Uploads an ADAS report to the cloud report server; success carries the "report_url".
 */
public class AdasReportUploader {
    public static final String URL = "https://cloud.example/cloud/adas";
    private final Context context;

    public AdasReportUploader(Context context) {
        this.context = context;
    }

    public void upload(ArrayList<CloudData> data, final ShareCallback callback) {
        new CloudApiClient(context).postAsync(new Gson().toJson(data), URL, new CloudApiClient.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                // A null response gives -1, and any code other than 200 gives that code itself.
                if (response == null || response.getCode() != 200) {
                    callback.onFail(response == null ? -1 : response.getCode());
                } else {
                    // The Bundle comes from CloudReportUploader.reportUrl, which returns null when
                    // a 200 answer has no "report_url", so success can carry null.
                    callback.onSuccess(CloudReportUploader.reportUrl(response));
                }
            }
        });
    }
}
