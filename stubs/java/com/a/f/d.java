// Stand-in for Fast Android Networking's DownloadListener under its shrunken name com.a.f.d.
package com.a.f;

import com.a.d.a_2;

public interface d {

    /** onDownloadComplete. */
    void a();

    /** onError. */
    void a(a_2 error);
}
