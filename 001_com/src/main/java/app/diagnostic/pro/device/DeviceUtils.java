package app.diagnostic.pro.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.diagnostic.common.data.PackageConstants;

/**
 * Facts about the device the app runs on.
 */
public class DeviceUtils {

    /** A heavy-duty device carries HD in its model name. */
    public static boolean isHdDevice(Context context) {
        return Build.MODEL != null && Build.MODEL.toUpperCase().contains("HD");
    }

    /** Diagnosis over IP (DoIP) on the second WiFi; the PAD9 devices do not support it. */
    public static boolean isDoipSupported() {
        return Build.MODEL == null || !Build.MODEL.toUpperCase().contains("PAD9");
    }

    /** HD entries are possible on an HD device or where the HD database app is installed. */
    public static boolean isHdCapable(Context context) {
        if (isHdDevice(context)) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(PackageConstants.PACKAGE_NAME_MAXFIX_3_HD, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
