/*
 * Reads and writes strings in the package-named SharedPreferences file. getInstance builds a new
 * wrapper on every call, always over the application context, so all instances share one file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in the app's shared preferences (the file named after the package).
 */
public class AppPreferences {
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // The application context lives as long as the process, so no activity is held by the
        // wrapper.
        return new AppPreferences(context.getApplicationContext());
    }

    /** Returns "" when the key is unset. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the next getString sees the new value at
        // once.
        preferences.edit().putString(key, value).apply();
    }
}
