/*
 * Posts a report's JSON to the check service and returns the trimmed body as the check's code,
 * turning failed outcomes into exceptions.
 */
package lib.core.pro.module.remote.api;

import android.content.Context;

import java.io.IOException;

import app.diag.base.request.error.RequestException;
import app.remote.api.CloudApiClient;
import http.HttpResponse;

/**
 * Submits a report's JSON to the report check service; its answer is the check's code.
 */
public class ReportCheckApi {
    public static final String URL = "https://cloud.example/report/check";
    private final Context context;

    public ReportCheckApi(Context context) {
        this.context = context;
    }

    /**
     * A null response becomes an IOException and any status but 200 a RequestException carrying
     * the status and body, so only a 200 answer returns a code.
     */
    public String submitReport(String json) throws RequestException, IOException {
        HttpResponse response = new CloudApiClient(context).postJson(json, URL);
        if (response == null) {
            throw new IOException("report check service unreachable");
        }
        if (response.getCode() != 200) {
            throw new RequestException(response.getCode(), response.getMessage());
        }
        return response.getMessage().trim();
    }
}
