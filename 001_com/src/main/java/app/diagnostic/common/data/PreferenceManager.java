/*
 * Wraps one private SharedPreferences file behind a lazily created singleton tied to the
 * application context; reads fall back to defaults, and writes show at once in memory and are
 * saved in the background.
 */
package app.diagnostic.common.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class PreferenceManager {
    private static PreferenceManager instance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private PreferenceManager(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance(Context context) {
        // Compared by identity: a different application context replaces the instance instead of
        // reusing one bound to another.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PreferenceManager(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key) {
        // An unset key reads as an empty string, never null, which is what callers test with
        // isEmpty.
        return prefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply makes the value visible to reads at once but writes to disk asynchronously and
        // reports no failure.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
