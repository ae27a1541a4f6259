package lib.core.pro.ui.subscribe.api;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Collections;

import app.remote.api.CloudApiClient;
import http.HttpResponse;
import lib.core.pro.ui.subscribe.model.SubscribeInfo;

/**
 * Asks the subscription server about a device's fault code subscription.
 */
public class SubscribeApi {
    public static final String URL = "https://cloud.example/subscribe";
    private final Context context;

    public SubscribeApi(Context context) {
        this.context = context;
    }

    /** The subscription, or null when the server could not answer. */
    public SubscribeInfo getSubscribeInfo(String serialNo) {
        HttpResponse response = new CloudApiClient(context).postJson(
                new Gson().toJson(Collections.singletonMap("serialNo", serialNo)), URL);
        return response == null || response.getCode() != 200 ? null
                : new Gson().fromJson(response.getMessage(), SubscribeInfo.class);
    }
}
