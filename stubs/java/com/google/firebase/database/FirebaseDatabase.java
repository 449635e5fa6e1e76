/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (the Realtime Database is not served
 * here). The tree is read from `<dir>/database.json`, where `<dir>` is the system property
 * `firebase.stub.dir`, so each run gives the values the app reads.
 */
package com.google.firebase.database;

/**
 * Entry point of the Realtime Database.
 */
public class FirebaseDatabase {

    /** System property naming the folder that holds database.json and storage/. */
    static final String DIR_PROPERTY = "firebase.stub.dir";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    /**
     * @return the default database
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * @return a reference to the root of the tree
     */
    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
