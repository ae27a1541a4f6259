/*
 * Maps the device, or the public static productKey, to a numeric product type; getProductCode
 * turns that type into its code string.
 */
package app.diag.auth;

import android.content.Context;

import app.core.diag.utils.DiagUtils;

/**
 * 区分使用的是mobDecu还是DnaEvzy
 * <br>
 */
public class ProductModeHelper {
    //区分使用mobdecu还是DnaEvzy
    public static String productKey;

    /**
     * 0 - 1(MobDecu) - 2(DnaEvzy)
     *
     */
    public static int getProductType(Context context) {
        // MobDecu is checked first, so a device or key matching both yields 1. productKey is
        // compared ignoring case, and a null key matches neither.
        if (DiagUtils.isMobDecu(context) || "MOBDECU".equalsIgnoreCase(ProductModeHelper.productKey)) {
            return 1;
        }
        if (DiagUtils.isDnaEvzy(context) || "DNAEVZY".equalsIgnoreCase(ProductModeHelper.productKey)) {
            return 2;
        }
        return 0;
    }

    public static String getProductCode(Context context) {
        int productType = getProductType(context);
        if (productType == 1) {
            return "MOBDECU";
        }
        if (productType == 2) {
            return "DNAEVZY";
        }
        // Type 0 maps to an empty code.
        return "";
    }
}
