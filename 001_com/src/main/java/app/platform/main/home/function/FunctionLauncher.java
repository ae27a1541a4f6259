package app.platform.main.home.function;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.renvenix.x431.diag.R;

import app.diagnostic.common.tools.ToastHelper;

/**
 * Starts a function that another app or module provides, by intent; when nothing answers, the
 * function is not supported here.
 */
public class FunctionLauncher {
    public static final String ACTION_FUNCTION = "com.renvenix.x431.action.FUNCTION";
    private static final FunctionLauncher instance = new FunctionLauncher();

    public static FunctionLauncher getInstance() {
        return instance;
    }

    public void launch(Context context, int functionCode) {
        start(context, new Intent(ACTION_FUNCTION).putExtra("function_code", functionCode));
    }

    public void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(context, R.string.not_support);
        }
    }
}
