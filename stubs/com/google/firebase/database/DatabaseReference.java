// Stand-in for the Firebase Realtime Database SDK, which is not served here: the database tree is
// read from a local JSON file named by the system property "firebase.database.file".
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * A location in the tree, given by the child names from the root.
 */
public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, null, 0);
    }

    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(name);
        return new DatabaseReference(childPath);
    }
}
