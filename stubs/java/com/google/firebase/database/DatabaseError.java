/*
 * Stand-in for com.google.firebase.database.DatabaseError (the Realtime Database is not served
 * here): why a read was cancelled.
 */
package com.google.firebase.database;

/**
 * A failed read.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
