/*
 * Holds the sales-area id that AreaUtils.isSpecialArea compares without regard to case.
 */
package app.diagnostic.pro.util.area;

/**
 * Sales-area ids.
 */
public class AreaConstants {
    public static final String HEAVY_DUTY_AREA_ID = "HD";
}
