// Stand-in for the Firebase Realtime Database SDK, which is not served here: the database tree is
// read from a local JSON file named by the system property "firebase.database.file".
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree as read: its key and its JSON value (null when the node does not exist).
 */
public class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * Children in the key order the query put them in; none when the node is missing or not an
     * object.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value == null || !value.isJsonObject()) {
            return children;
        }
        JsonObject object = value.getAsJsonObject();
        for (String childKey : object.keySet()) {
            children.add(new DataSnapshot(childKey, object.get(childKey)));
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return GSON.fromJson(value, valueType);
    }
}
