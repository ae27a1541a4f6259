package app.platform.main.model.fittings;

/**
 * Build setting: the parts entry replaces the parts search (off in a standard build).
 */
public class FittingsConfig {
    public static boolean fittingsEntry;

    public static boolean useFittingsEntry() {
        return fittingsEntry;
    }
}
