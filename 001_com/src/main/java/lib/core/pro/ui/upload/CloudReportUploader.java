/*
 * Posts report data as JSON to the cloud asynchronously and turns the answer into a result code
 * and a link Bundle. The ADAS uploader reuses reportUrl for the same parsing.
 */
package lib.core.pro.ui.upload;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvenix.x431pro.module.cloud.model.CloudData;

import java.util.ArrayList;

import app.remote.api.CloudApiClient;
import http.HttpResponse;
import lib.core.event.callback.ResultCallback;

/**
 * Uploads a report's parts to the cloud report server; the callback gets 0 and a Bundle with the
 * report's "report_url", or -1.
 */
public class CloudReportUploader {
    public static final String URL = "https://cloud.example/cloud/report";
    private final Context context;

    public CloudReportUploader(Context context) {
        this.context = context;
    }

    /** The report link of a server answer, or null. */
    public static Bundle reportUrl(HttpResponse response) {
        if (response == null || response.getCode() != 200) {
            return null;
        }
        // The message must be a JSON object; Gson returns null for an empty message, which the
        // next check handles.
        JsonObject answer = new Gson().fromJson(response.getMessage(), JsonObject.class);
        if (answer == null || !answer.has("report_url")) {
            return null;
        }
        Bundle bundle = new Bundle();
        // The link is read as a string under the key "report_url".
        bundle.putString("report_url", answer.get("report_url").getAsString());
        return bundle;
    }

    public void upload(ArrayList<CloudData> data, final ResultCallback callback) {
        new CloudApiClient(context).postAsync(new Gson().toJson(data), URL, new CloudApiClient.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                Bundle link = reportUrl(response);
                // Any answer without a link, including a failed request, gives -1 with a null
                // Bundle.
                callback.onResult(link == null ? -1 : 0, link);
            }
        });
    }
}
