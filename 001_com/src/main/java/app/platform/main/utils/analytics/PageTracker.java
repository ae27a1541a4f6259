package app.platform.main.utils.analytics;

import android.content.Context;

import app.diagnostic.common.tools.Logger;

/**
 * Page analytics: the end of a page's visit goes to the log.
 */
public class PageTracker {

    public static void onPageEnd(Context context, String page) {
        Logger.i("PageTracker", "page end: " + page);
    }

    public static void trackPageEnd(Context context, String page) {
        onPageEnd(context, page);
    }
}
