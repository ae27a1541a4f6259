package app.core.diag.activity.beimai;

import android.content.Context;

import app.diagnostic.common.data.PreferenceManager;

/**
 * What the parts service saved the user per product, kept in the settings as
 * "beimai_saved_" + product.
 */
public class BeimaiPriceHelper {
    private final Context context;

    private BeimaiPriceHelper(Context context) {
        this.context = context;
    }

    public static BeimaiPriceHelper getInstance(Context context) {
        return new BeimaiPriceHelper(context);
    }

    public double getSavedAmount(String productName) {
        String amount = PreferenceManager.getInstance(context).getString("beimai_saved_" + productName, "0");
        return Double.parseDouble(amount);
    }

    public String getUserId() {
        return PreferenceManager.getInstance(context).getString("user_id", "");
    }
}
