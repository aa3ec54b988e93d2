// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), used
// because the real library and its server are not available here. It serves one JSON tree read
// from a local file: the system property "firebase.database.file" names it (default
// "stubs/firebase-data.json", relative to the working directory). Any database URL is ignored.
package com.google.firebase.database;

public class FirebaseDatabase {

    static final String FILE_PROPERTY = "firebase.database.file";
    static final String DEFAULT_FILE = "stubs/firebase-data.json";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    /** The root of the tree too: the URL is ignored, as there is only one local tree. */
    public DatabaseReference getReferenceFromUrl(String url) {
        return getReference();
    }
}
