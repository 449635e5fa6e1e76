/*
 * Stand-in for com.google.firebase.storage.StorageReference (Cloud Storage for Firebase is not
 * served here): a path below `<firebase.stub.dir>/storage/`.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A file or folder in the bucket.
 */
public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /**
     * @param pathString a relative path below this reference
     * @return the reference to it
     * @throws IllegalArgumentException when the path is null or empty
     */
    public StorageReference child(String pathString) {
        String child = pathString == null ? "" : pathString.replaceAll("^/+|/+$", "");
        if (child.isEmpty()) {
            throw new IllegalArgumentException("childName cannot be null or empty");
        }
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * Reads the whole file into memory.
     *
     * @param maxDownloadSizeBytes the largest size accepted
     * @return a completed Task with the bytes, or failed when the file is missing or too large;
     * its listeners run on the main looper
     */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        String dir = System.getProperty("firebase.stub.dir");
        try {
            if (dir == null) {
                throw new IOException("System property firebase.stub.dir is not set");
            }
            File file = new File(new File(dir, "storage"), path);
            if (!file.isFile()) {
                throw new IOException("Object does not exist at location: " + path);
            }
            if (file.length() > maxDownloadSizeBytes) {
                throw new IOException("The maximum allowed buffer size was exceeded: " + path);
            }
            return Tasks.forResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
