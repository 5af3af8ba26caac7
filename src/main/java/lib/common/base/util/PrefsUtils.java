/*
 * Every method reopens the same private file by FILE_NAME, so values written here and values
 * written to that file by name elsewhere, as the tests do, are the same entries.
 */
package lib.common.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings, all kept in one SharedPreferences file.
 */
public final class PrefsUtils {
    public static final String FILE_NAME = "cleaner_prefs";

    private PrefsUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply() makes the value readable at once and writes the file in the background.
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Null when the key is missing.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }
}
