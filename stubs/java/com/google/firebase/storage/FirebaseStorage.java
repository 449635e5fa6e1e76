/*
 * Stand-in for com.google.firebase.storage.FirebaseStorage (Cloud Storage for Firebase is not
 * served here). Files are read from `<dir>/storage/<path>`, where `<dir>` is the system property
 * `firebase.stub.dir`.
 */
package com.google.firebase.storage;

/**
 * Entry point of Firebase Storage.
 */
public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    /**
     * @return the default storage
     */
    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /**
     * @return a reference to the root of the bucket
     */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}
