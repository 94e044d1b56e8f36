// Stand-in for the Firebase Realtime Database SDK, which is not served here: the database tree is
// read from a local JSON file named by the system property "firebase.database.file".
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
