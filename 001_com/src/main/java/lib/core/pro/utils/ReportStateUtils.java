package lib.core.pro.utils;

import android.content.Context;

import app.diagnostic.common.data.PreferenceManager;

/**
 * Whether the diagnosis may leave the report screen (false while a report shows without its host).
 */
public class ReportStateUtils {

    public static void setReportState(Context context, boolean state) {
        PreferenceManager.getInstance(context).putBoolean("report_state", state);
    }
}
