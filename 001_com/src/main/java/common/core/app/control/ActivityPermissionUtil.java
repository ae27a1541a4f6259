package common.core.app.control;

import android.content.Context;
import android.content.Intent;

import app.diagnostic.common.data.PreferenceManager;
import app.platform.main.home.account.manager.AccountManager;
import sign.in.SignInService;

/**
 * Login state and the login gate of the pages that need a user.
 */
public class ActivityPermissionUtil {

    public static boolean isLoggedIn(Context context) {
        return "1".equals(PreferenceManager.getInstance(context).getString("login_state", "0"));
    }

    /** Online certificates need a signed-in user. */
    public static boolean hasPermission(Context context) {
        return isLoggedIn(context);
    }

    /** Pages of the given permission kind need a signed-in user; without one, sign-in is offered. */
    public static boolean checkPermission(Context context, int kind) {
        if (isLoggedIn(context)) {
            return true;
        }
        login(context);
        return false;
    }

    /** Signs in through the sign-in service, or signs the logged-in user out. */
    public static void login(final Context context) {
        if (isLoggedIn(context)) {
            AccountManager.getInstance().signOut(context);
            context.sendBroadcast(new Intent("logout"));
            return;
        }
        SignInService.signIn(context, new SignInService.Callback() {
            @Override
            public void onSignedIn(String userId, String userName) {
                AccountManager.getInstance().signIn(context, userId, userName);
                context.sendBroadcast(new Intent("login"));
            }
        });
    }
}
