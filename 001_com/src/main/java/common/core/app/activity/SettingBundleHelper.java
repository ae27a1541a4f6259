package common.core.app.activity;

import android.app.Activity;
import android.os.Bundle;

import app.diagnostic.common.data.PreferenceManager;

/**
 * The arguments the settings screen opens with: the device's serial number.
 */
public class SettingBundleHelper {

    public static Bundle createBundle(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("serialNo", PreferenceManager.getInstance(activity).getString("serialNo"));
        return bundle;
    }
}
