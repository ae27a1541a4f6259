/*
 * Reads the comma-separated setting again on every query and checks a fault code against the split
 * list; nothing is cached.
 */
package app.core.diag.function.codeassist.checker;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import app.diagnostic.common.data.PreferenceManager;

/**
 * Which fault codes have code assistance: those listed in the setting "code_assist_codes".
 */
public class DiagnoseFunctionChecker {
    private final Context context;

    private DiagnoseFunctionChecker(Context context) {
        this.context = context;
    }

    public static DiagnoseFunctionChecker getInstance(Context context) {
        return new DiagnoseFunctionChecker(context);
    }

    public List<String> getCodeAssistCodes() {
        // Entries are not trimmed, so "P0100, P0200" gives " P0200", which does not match "P0200";
        // an empty setting splits into one empty string.
        return Arrays.asList(PreferenceManager.getInstance(context).getString("code_assist_codes").split(","));
    }

    public boolean hasCodeAssist(String faultCode) {
        return getCodeAssistCodes().contains(faultCode);
    }
}
