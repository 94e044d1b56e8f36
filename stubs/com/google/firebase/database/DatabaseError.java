// Stand-in for the Firebase Realtime Database SDK, which is not served here: the database tree is
// read from a local JSON file named by the system property "firebase.database.file".
package com.google.firebase.database;

/**
 * Handed to onCancelled when the database file can't be read; the app reads nothing from it.
 */
public class DatabaseError {

    DatabaseError() {
    }
}
