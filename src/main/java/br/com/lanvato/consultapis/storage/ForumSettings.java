/*
 * Process-wide singleton that holds the news feed's first-load flag in a private SharedPreferences
 * file. Each call reopens that file by name from the given context, so every context of the app
 * reads and writes the same value.
 */
package br.com.lanvato.consultapis.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * News feed settings kept in the "forum_settings" preferences file.
 */
public final class ForumSettings {

    private static final String PREFS_NAME = "forum_settings";
    private static final String KEY_FIRST_LOAD = "first_load";
    private static final ForumSettings INSTANCE = new ForumSettings();

    private ForumSettings() { }

    public static ForumSettings getInstance() {
        return INSTANCE;
    }

    /**
     * True until setFirstLoad(context, false) has been stored.
     */
    public boolean isFirstLoad(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_LOAD, true);
    }

    public void setFirstLoad(Context context, boolean firstLoad) {
        // apply writes to disk later, but the in-memory preferences change at once, so an
        // isFirstLoad call made right after this already returns the new value.
        prefs(context).edit().putBoolean(KEY_FIRST_LOAD, firstLoad).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
