// Stand-in for the Firebase Remote Config SDK, which is not served here and has no config server
// to fetch from: defaults come from the app's XML resource, and fetch reads the values a server
// would send from the local JSON file named by the system property "remoteconfig.file". Without
// that property there is no server and fetch fails, as the SDK does offline.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    static final String FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private Map<String, String> defaults = new HashMap<String, String>();
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<String, String>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * In this stub the settings are ignored and the result is always success. The SDK applies
     * them, including the minimum fetch interval that throttles fetch.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult((Void) null);
    }

    // Reads <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>.
    public Task<Void> setDefaultsAsync(int resourceId) {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            return Tasks.forException(new IllegalStateException("no application to read defaults from"));
        }
        Map<String, String> parsed = new HashMap<String, String>();
        XmlResourceParser parser = application.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        parsed.put(key, value != null ? value : "");
                    }
                    tag = null;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
        synchronized (this) {
            defaults = parsed;
        }
        return Tasks.forResult((Void) null);
    }

    // The fetched values stay inactive until activate.
    public Task<Void> fetch() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return Tasks.forException(new IOException("no remote config server"));
        }
        Map<String, String> values = new HashMap<String, String>();
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        } catch (JSONException e) {
            return Tasks.forException(new IOException("unreadable remote config file " + path, e));
        }
        synchronized (this) {
            fetched = values;
        }
        return Tasks.forResult((Void) null);
    }

    // True when fetched values were waiting and are now the current ones.
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    /**
     * Returns the activated value for the key if there is one, then the default, and finally "".
     */
    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value != null ? value : "";
    }

    /**
     * Here only "true", "1", "yes" and "on" give true, compared without regard to case after
     * trimming. The SDK also counts "t" and "y" as true, but this stub returns false for them.
     */
    public boolean getBoolean(String key) {
        String value = getString(key).trim();
        return value.equalsIgnoreCase("true") || value.equals("1")
                || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on");
    }
}
