/*
 * Holds package names of a companion app, one per device model, each paired with a start activity
 * class name built by appending the same activity suffix to that package. All are compile-time
 * constants, so their values are copied into callers at compile time and callers must be rebuilt
 * when one changes.
 */
package app.diagnostic.common.data;

/**
 * Package and start activity of the maintenance-database partner app, one pair per model.
 */
public class PackageConstants {
    public static final String PACKAGE_NAME_MAXFIX_3 = "com.matcotools.mobile.diagnostic.mdmax3.maxfix";
    public static final String PACKAGE_NAME_MAXFIX_3_HD = "com.matcotools.mobile.diagnostic.mdmax3hd.maxfix";
    public static final String PACKAGE_NAME_MAXFIX_4 = "com.matcotools.mobile.diagnostic.mdmax4.maxfix";
    public static final String PACKAGE_NAME_MAXFIX_5 = "com.matcotools.mobile.diagnostic.mdmax5.maxfix";
    public static final String PACKAGE_NAME_MAXFIX_PRO_HD = "com.matcotools.mobile.diagnostic.mdmaxprohd.maxfix";
    public static final String PACKAGE_NAME_MAXLIT_PRO_FLEX = "com.matcotools.mobile.diagnostic.mdmaxflex.maxfix";
    /**
     * Named without NAME_, unlike its neighbours; the flex-plus class name below is built from it,
     * so a rename must follow both.
     */
    public static final String PACKAGE_MAXFIX_FLEX_PLUS = "com.matcotools.mobile.diagnostic.mdmaxplus.maxfix";
    public static final String PACKAGE_NAME_MAXLIT_PRO_LITE = "com.matcotools.mobile.diagnostic.mdmaxlite.maxfix";
    public static final String PACKAGE_MAXFIX_LITE2 = "com.matcotools.mobile.diagnostic.mdmaxlite2.maxfix";

    public static final String CLASS_NAME_MAXFIX_3 = PACKAGE_NAME_MAXFIX_3 + ".MaxFixActivity";
    public static final String CLASS_NAME_MAXFIX_3_HD = PACKAGE_NAME_MAXFIX_3_HD + ".MaxFixActivity";
    public static final String CLASS_NAME_MAXFIX_4 = PACKAGE_NAME_MAXFIX_4 + ".MaxFixActivity";
    public static final String CLASS_NAME_MAXFIX_5 = PACKAGE_NAME_MAXFIX_5 + ".MaxFixActivity";
    public static final String CLASS_NAME_MAXFIX_PRO_HD = PACKAGE_NAME_MAXFIX_PRO_HD + ".MaxFixActivity";
    public static final String CLASS_NAME_MAXLIT_PRO_FLEX = PACKAGE_NAME_MAXLIT_PRO_FLEX + ".MaxFixActivity";
    public static final String CLASS_NAME_MAXLIT_PRO_FLEX_PLUS = PACKAGE_MAXFIX_FLEX_PLUS + ".MaxFixActivity";
    public static final String CLASS_NAME_MAXLIT_PRO_LITE = PACKAGE_NAME_MAXLIT_PRO_LITE + ".MaxFixActivity";
    /**
     * Built from the lite2 package constant, whose name also lacks NAME_; each class name keeps
     * its package as prefix.
     */
    public static final String CLASS_NAME_MAXLIT_PRO_LITE2 = PACKAGE_MAXFIX_LITE2 + ".MaxFixActivity";
}
