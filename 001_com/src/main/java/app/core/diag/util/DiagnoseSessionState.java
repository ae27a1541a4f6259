package app.core.diag.util;

/**
 * State of the diagnosis session: the system last entered.
 */
public class DiagnoseSessionState {
    public static String currentSystemId;
}
