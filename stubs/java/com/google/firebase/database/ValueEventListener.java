/*
 * Stand-in for com.google.firebase.database.ValueEventListener (the Realtime Database is not
 * served here).
 */
package com.google.firebase.database;

/**
 * Receives the result of a read.
 */
public interface ValueEventListener {

    /**
     * Called with the data that was read.
     *
     * @param snapshot the data at the reference
     */
    void onDataChange(DataSnapshot snapshot);

    /**
     * Called when the read failed.
     *
     * @param error why it failed
     */
    void onCancelled(DatabaseError error);
}
