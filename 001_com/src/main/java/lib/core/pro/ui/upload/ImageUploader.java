/*
 * Uploads each photo in turn on a background thread. Each photo's bytes are posted as JPEG with
 * the file name in the query, and the "url" of every HTTP 200 answer is collected. The callback
 * then runs on the main thread with code 0 and the links, even when some or all photos failed, so
 * the list can be shorter than the input.
 */
package lib.core.pro.ui.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;

import app.remote.api.CloudApiClient;
import http.HttpResponse;
import lib.core.event.callback.ResultCallback;

/**
 * Uploads photos to the cloud; the callback gets 0 and the links of those that arrived.
 */
public class ImageUploader {
    public static final String URL = "https://cloud.example/image";
    private final Context context;

    public ImageUploader(Context context) {
        this.context = context;
    }

    public void upload(final ArrayList<String> paths, final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> links = new ArrayList<>();
                for (String path : paths) {
                    // Errors for one photo, such as an unreadable file or an answer without "url",
                    // are caught and skipped, so the rest still upload.
                    try {
                        File photo = new File(path);
                        HttpResponse response = new CloudApiClient(context).post(Files.readAllBytes(photo.toPath()),
                                URL + "?name=" + URLEncoder.encode(photo.getName(), "UTF-8"), "image/jpeg");
                        if (response != null && response.getCode() == 200) {
                            links.add(new Gson().fromJson(response.getMessage(), JsonObject.class).get("url").getAsString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Posting to the main looper lets the callback touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(0, links);
                    }
                });
            }
        }).start();
    }
}
