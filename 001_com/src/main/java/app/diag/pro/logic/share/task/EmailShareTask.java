/*
 * Posts a file's raw bytes to a mail service on a new thread, with the recipient and file name in
 * the query, then hands the HTTP result back on the main thread. Only status 200 counts as
 * success; every other status, and every exception, goes to onFail.
 */
package app.diag.pro.logic.share.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

import app.diag.pro.logic.callback.ShareCallback;
import app.diagnostic.common.data.PreferenceManager;

/**
 * Sends a report file to an email address through the mail service, whose address is the setting
 * "mail_service_url". The outcome comes to the callback on the main thread.
 */
public class EmailShareTask {
    private final Context context;

    public EmailShareTask(Context context) {
        this.context = context;
    }

    public void sendReport(String address, String filePath, ShareCallback callback) {
        share(address, filePath, callback);
    }

    public void share(final String address, final String filePath, final ShareCallback callback) {
        // Read on the calling thread at each share, so a changed setting takes effect on the next
        // send; a built-in address is used when it is unset.
        final String service = PreferenceManager.getInstance(context).getString("mail_service_url",
                "https://mail.example/share");
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                try {
                    File file = new File(filePath);
                    // Checked inside the try, so an empty address ends as code -1 like any other
                    // failure.
                    if (TextUtils.isEmpty(address)) {
                        throw new IllegalArgumentException("no address");
                    }
                    // Both parameters are URL-encoded so that spaces or an ampersand in the
                    // address or name don't break the query.
                    HttpURLConnection connection = (HttpURLConnection) new URL(service + "?to="
                            + URLEncoder.encode(address, "UTF-8") + "&name=" + URLEncoder.encode(file.getName(), "UTF-8"))
                            .openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    try (OutputStream out = connection.getOutputStream()) {
                        // The whole file is read into memory; a missing file throws and becomes
                        // code -1.
                        out.write(Files.readAllBytes(file.toPath()));
                    }
                    code = connection.getResponseCode();
                } catch (Exception e) {
                    // -1 matches no HTTP status, so onFail can tell a local failure from a server
                    // reply.
                    code = -1;
                }
                final int result = code;
                // The callback, which must be non-null, always runs on the main thread, so it can
                // touch views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == HttpURLConnection.HTTP_OK) {
                            Bundle bundle = new Bundle();
                            bundle.putString("address", address);
                            callback.onSuccess(bundle);
                        } else {
                            callback.onFail(result);
                        }
                    }
                });
            }
        }).start();
    }
}
