package app.diagnostic.pro.base.helper;

import app.diagnostic.pro.util.area.AreaConstants;

/**
 * Area rules: the heavy-duty area is the special one that gets the HD entries.
 */
public class AreaUtils {

    public static boolean isSpecialArea(String areaId) {
        return AreaConstants.HEAVY_DUTY_AREA_ID.equalsIgnoreCase(areaId);
    }
}
