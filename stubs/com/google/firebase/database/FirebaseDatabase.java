// Stand-in for the Firebase Realtime Database SDK, which is not served here: the database tree is
// read from a local JSON file named by the system property "firebase.database.file".
package com.google.firebase.database;

import java.util.ArrayList;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() { }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * Reference to the root of the tree.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<String>());
    }
}
