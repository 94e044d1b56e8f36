package br.com.lanvato.consultapis.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Read state of news items, kept in the "news_read" preferences file with the item id as key.
 */
public final class NewsReadStore {

    private static final String PREFS_NAME = "news_read";
    private static final NewsReadStore INSTANCE = new NewsReadStore();

    private NewsReadStore() { }

    public static NewsReadStore getInstance() {
        return INSTANCE;
    }

    /**
     * False for ids never stored.
     */
    public boolean isRead(Context context, String id) {
        return prefs(context).getBoolean(id, false);
    }

    public void setRead(Context context, String id, boolean read) {
        prefs(context).edit().putBoolean(id, read).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
