// Stand-in for the Firebase Realtime Database SDK, which is not served here: the database tree is
// read from a local JSON file named by the system property "firebase.database.file".
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the children of a node in key order, optionally keeping only keys up to endAt (inclusive)
 * and then only the last limit of them. Each call to a builder method returns a new query.
 */
public class Query {

    static final String FILE_PROPERTY = "firebase.database.file";

    final List<String> path;
    private final String endAtKey;
    private final int limit;

    Query(List<String> path, String endAtKey, int limit) {
        this.path = path;
        this.endAtKey = endAtKey;
        this.limit = limit;
    }

    public Query orderByKey() {
        return new Query(path, endAtKey, limit);
    }

    public Query endAt(String key) {
        return new Query(path, key, limit);
    }

    public Query limitToLast(int n) {
        return new Query(path, endAtKey, n);
    }

    /**
     * Reads the file now and delivers the result once, on the main thread.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null) {
            postError(handler, listener);
            return;
        }

        JsonElement root;
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader);
        } catch (IOException | JsonParseException e) {
            postError(handler, listener);
            return;
        }

        final DataSnapshot snapshot = new DataSnapshot(lastKey(), select(find(root)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private void postError(Handler handler, final ValueEventListener listener) {
        final DatabaseError error = new DatabaseError();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancelled(error);
            }
        });
    }

    private String lastKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Walks the path from the root; null when some name on the way is missing.
     */
    private JsonElement find(JsonElement root) {
        JsonElement node = root;
        for (String name : path) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(name);
        }
        return node;
    }

    /**
     * Applies the key order, endAt and limitToLast to the children of the node.
     */
    private JsonElement select(JsonElement node) {
        if (node == null || !node.isJsonObject()) {
            return node;
        }
        JsonObject object = node.getAsJsonObject();
        List<String> keys = new ArrayList<>();
        for (String key : object.keySet()) {
            if (endAtKey == null || key.compareTo(endAtKey) <= 0) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        if (limit > 0 && keys.size() > limit) {
            keys = keys.subList(keys.size() - limit, keys.size());
        }
        JsonObject result = new JsonObject();
        for (String key : keys) {
            result.add(key, object.get(key));
        }
        return result;
    }
}
