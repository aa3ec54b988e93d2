// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), used
// because the real library is not served here. It reports why the local database file could not
// be read or parsed.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
