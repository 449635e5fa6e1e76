// Stand-in for Fast Android Networking's DownloadProgressListener under its shrunken name com.a.f.e.
package com.a.f;

public interface e {

    /** onProgress. */
    void a(long bytesDownloaded, long totalBytes);
}
