/*
 * Process-wide singleton that writes the signed-in state to PreferenceManager and then tells each
 * registered AccountListener. Sign-in and sign-out write the same three keys, so after sign-out
 * getUserName returns an empty string.
 */
package app.platform.main.home.account.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.diagnostic.common.data.PreferenceManager;
import common.core.app.activity.user.account.AccountListener;

/**
 * The signed-in user, kept in the settings: login_state "1", user_id and user_name.
 */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();
    private final List<AccountListener> listeners = new ArrayList<>();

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
        // Listeners receive userId.hashCode() rather than the id itself; for example, "abc" gives
        // 96354. A null userId throws here, after the preferences have already been written.
        notifyListeners(userId.hashCode());
    }

    public void signOut(Context context) {
        PreferenceManager prefs = PreferenceManager.getInstance(context);
        prefs.putString("user_id", "");
        prefs.putString("user_name", "");
        prefs.putString("login_state", "0");
        // Sign-out notifies with 0. An id whose hashCode is also 0, such as the empty string,
        // looks the same to listeners.
        notifyListeners(0);
    }

    public synchronized void addListener(AccountListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }

    private synchronized void notifyListeners(int userId) {
        // Iterating over a copy lets a listener add or remove listeners from inside its callback,
        // on the same thread, without a ConcurrentModificationException.
        for (AccountListener listener : new ArrayList<>(listeners)) {
            listener.updateUserTypeManageVisibility(userId);
        }
    }
}
