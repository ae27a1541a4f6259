package app.platform.main.home.account.manager;

import android.content.Context;

import app.diagnostic.common.data.PreferenceManager;

/**
 * The signed-in user, kept in the settings: login_state "1", user_id and user_name.
 */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    public String getUserName(Context context) {
        return PreferenceManager.getInstance(context).getString("user_name");
    }

    public void signIn(Context context, String userId, String userName) {
        PreferenceManager prefs = PreferenceManager.getInstance(context);
        prefs.putString("user_id", userId);
        prefs.putString("user_name", userName);
        prefs.putString("login_state", "1");
    }

    public void signOut(Context context) {
        PreferenceManager prefs = PreferenceManager.getInstance(context);
        prefs.putString("user_id", "");
        prefs.putString("user_name", "");
        prefs.putString("login_state", "0");
    }
}
