/*
 * Stand-in for com.google.firebase.database.DataSnapshot (the Realtime Database is not served
 * here): a node of the JSON tree read from `<firebase.stub.dir>/database.json`.
 */
package com.google.firebase.database;

import org.json.JSONObject;

/**
 * An immutable copy of the data at one place in the tree.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * @param path a child name or a slash-separated path below this node
     * @return the snapshot there; its value is null when nothing is stored there
     */
    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        }
        return new DataSnapshot(node);
    }

    /**
     * @param valueType the type the stored value has
     * @param <T>       that type
     * @return the value, or null when nothing is stored here
     * @throws ClassCastException when the stored value is of another type
     */
    public <T> T getValue(Class<T> valueType) {
        return value == null || value == JSONObject.NULL ? null : valueType.cast(value);
    }
}
