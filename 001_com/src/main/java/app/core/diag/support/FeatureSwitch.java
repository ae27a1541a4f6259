package app.core.diag.support;

/**
 * Build settings of the fault code rows: the database search icon is on in a standard build,
 * the database-style icon is off.
 */
public class FeatureSwitch {
    public static boolean searchEnabled = true;
    public static boolean databaseIconEnabled;

    public static boolean isSearchEnabled(boolean searchMode) {
        return searchEnabled;
    }

    public static boolean isDatabaseIconEnabled() {
        return databaseIconEnabled;
    }
}
