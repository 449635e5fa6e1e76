/*
 * Stand-in for com.google.firebase.database.DatabaseReference (the Realtime Database is not served
 * here): the root reference, read once from `<firebase.stub.dir>/database.json`.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The root of the database tree.
 */
public class DatabaseReference {

    private static final String TAG = "FirebaseDatabase";

    DatabaseReference() {
    }

    /**
     * Reads the tree once and tells the listener on the main
     * looper: onDataChange with the root, or onCancelled when the folder, the file or its JSON is
     * missing or broken.
     *
     * @param listener receives the root snapshot or the error
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String dir = System.getProperty(FirebaseDatabase.DIR_PROPERTY);
            try {
                if (dir == null) {
                    throw new IOException("System property " + FirebaseDatabase.DIR_PROPERTY + " is not set");
                }
                byte[] json = Files.readAllBytes(new File(dir, "database.json").toPath());
                JSONObject root = new JSONObject(new String(json, StandardCharsets.UTF_8));
                listener.onDataChange(new DataSnapshot(root));
            } catch (IOException | JSONException e) {
                Log.w(TAG, "Read of the root failed", e);
                listener.onCancelled(new DatabaseError(e.toString()));
            }
        });
    }
}
