package app.platform.main.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.renvenix.x431pro.activity.GDApplication;

/**
 * Links to the device system and the web side.
 */
public class WebLinkLauncher {
    /** Build setting: the customer-service entry takes the place of the personal center. */
    public static boolean customerServiceEntry;

    /** The closed state that the device system reports in its global setting "system_closed". */
    public static boolean isSystemClosed() {
        return Settings.Global.getInt(GDApplication.getContext().getContentResolver(), "system_closed", 0) == 1;
    }

    public static void openUri(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static boolean useCustomerServiceEntry() {
        return customerServiceEntry;
    }
}
