package lib.core.pro.config;

/**
 * Setting names of the report screen.
 */
public class PrefKeys {
    public static final String REPORT_CODE_KEY = "report_share_code";
    public static final String PRINT_CONNECT_TIP_KEY = "print_connect_tip";
}
