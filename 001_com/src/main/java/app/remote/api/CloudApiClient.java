package app.remote.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.diagnostic.common.data.PreferenceManager;
import http.HttpResponse;

/**
 * Posts to the report servers. The setting "report_service_url", when given, is the server that
 * the requests go to, keeping each address's path.
 */
public class CloudApiClient {
    private final Context context;

    /** Told the answer of an asynchronous post on the main thread; null when it failed. */
    public interface Callback {
        void onResponse(HttpResponse response);
    }

    public CloudApiClient(Context context) {
        this.context = context;
    }

    public HttpResponse postJson(String json, String url) {
        return post(json.getBytes(StandardCharsets.UTF_8), url, "application/json");
    }

    public HttpResponse post(byte[] body, String url, String contentType) {
        try {
            String server = PreferenceManager.getInstance(context).getString("report_service_url");
            URL target = new URL(url);
            if (!TextUtils.isEmpty(server)) {
                target = new URL(server + target.getFile());
            }
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return new HttpResponse(code, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Posts off the main thread and gives the answer to the callback on it. */
    public void postAsync(final String json, final String url, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = postJson(json, url);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            }
        }).start();
    }
}
