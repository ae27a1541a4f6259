/*
 * Each getInstance call wraps the given context in a new helper, and release stops the report
 * intent service through that context.
 */
package lib.core.pro.utils;

import android.content.Context;
import android.content.Intent;

import com.renvenix.x431pro.activity.pdf.ReportIntentService;

/**
 * The services a report screen uses, released when it closes.
 */
public class ServiceHelper {
    private final Context context;

    private ServiceHelper(Context context) {
        this.context = context;
    }

    public static ServiceHelper getInstance(Context context) {
        return new ServiceHelper(context);
    }

    public void release() {
        // Stopping a service that is not running does nothing.
        context.stopService(new Intent(context, ReportIntentService.class));
    }
}
