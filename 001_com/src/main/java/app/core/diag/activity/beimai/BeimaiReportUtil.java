package app.core.diag.activity.beimai;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.diagnostic.common.data.PreferenceManager;

/**
 * Opens the parts service's page for a product; its address is the setting "beimai_url".
 */
public class BeimaiReportUtil {

    /** The page to open and the screen that opens it. */
    public static class Request {
        final Activity activity;
        final Uri uri;

        Request(Activity activity, Uri uri) {
            this.activity = activity;
            this.uri = uri;
        }
    }

    public static Request buildRequest(Activity activity, String channel, String userId, String productName) {
        Uri uri = Uri.parse(PreferenceManager.getInstance(activity).getString("beimai_url", "https://parts.example/report"))
                .buildUpon().appendQueryParameter("channel", channel).appendQueryParameter("user", userId)
                .appendQueryParameter("product", productName).build();
        return new Request(activity, uri);
    }

    public static void open(String channel, Request request) {
        request.activity.startActivity(new Intent(Intent.ACTION_VIEW, request.uri));
    }
}
