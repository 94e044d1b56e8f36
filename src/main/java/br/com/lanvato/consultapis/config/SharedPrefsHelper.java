/*
 * Wraps the app's default SharedPreferences and writes a single key of any supported type through
 * one entry point. putValue picks the typed put method from the value's runtime class and commits
 * with apply(), which updates memory at once and writes to disk in the background.
 */
package br.com.lanvato.consultapis.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SharedPrefsHelper {
    public static final SharedPrefsHelper instance = new SharedPrefsHelper();

    private SharedPrefsHelper() { }

    @NotNull
    public final SharedPreferences getDefaultPreferences(@NotNull Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final void putValue(@NotNull SharedPreferences preferences, @NotNull String key, @Nullable Object value) {
        SharedPreferences.Editor editor;
        // A null value goes through putString, and storing a null string removes the key from
        // SharedPreferences.
        if (value instanceof String || value == null) {
            editor = preferences.edit();
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor = preferences.edit();
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor = preferences.edit();
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor = preferences.edit();
            editor.putFloat(key, (Float) value);
        } else {
            if (!(value instanceof Long)) {
                // Other types, such as Double, throw here before any editor is opened, so nothing
                // is written.
                throw new UnsupportedOperationException("Not yet implemented");
            }
            editor = preferences.edit();
            editor.putLong(key, (Long) value);
        }

        editor.apply();
    }
}
