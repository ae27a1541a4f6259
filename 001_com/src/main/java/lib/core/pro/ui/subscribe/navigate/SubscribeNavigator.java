/*
 * Opens the given page in a viewing activity, with the serial number appended as the "sn" query
 * parameter, the VIN as "vin", and the title passed as an extra.
 */
package lib.core.pro.ui.subscribe.navigate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a subscription page for the device and vehicle.
 */
public class SubscribeNavigator {

    public static void open(Context context, String url, String serialNo, String vin, String title) {
        Uri page = Uri.parse(url).buildUpon().appendQueryParameter("sn", serialNo).appendQueryParameter("vin", vin).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, page).putExtra(Intent.EXTRA_TITLE, title));
    }
}
