package app.platform.main.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.renvenix.x431pro.activity.GDApplication;

import app.core.diag.utils.NetworkUtil;

/**
 * Links to the device system and the web side.
 */
public class WebLinkLauncher {
    /** Build setting: the customer-service entry takes the place of the personal center. */
    public static boolean customerServiceEntry;
    /** The sales channel of the build. */
    public static String productChannel = "1001";

    /** The closed state that the device system reports in its global setting "system_closed". */
    public static boolean isSystemClosed() {
        return Settings.Global.getInt(GDApplication.getContext().getContentResolver(), "system_closed", 0) == 1;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static String getProductChannel() {
        return productChannel;
    }

    public static void openUri(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static boolean useCustomerServiceEntry() {
        return customerServiceEntry;
    }
}
