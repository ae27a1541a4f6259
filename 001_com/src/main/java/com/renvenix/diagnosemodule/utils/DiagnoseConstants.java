package com.renvenix.diagnosemodule.utils;

/**
 * State the diagnose module shares with the app's pages.
 */
public class DiagnoseConstants {
    /** The fault code and special function pages load again when set. */
    public static boolean FAULTCODE_REFRESH;
    public static boolean SPECIAFUNCTIONCODE_REFRESH;
    /** The mileage read by the diagnosis, "0" for none. */
    public static String DIAG_ODO_DATA = "0";
}
