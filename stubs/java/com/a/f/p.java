// Stand-in for Fast Android Networking's StringRequestListener under its shrunken name com.a.f.p.
package com.a.f;

import com.a.d.a_2;

public interface p {

    /** onResponse. */
    void a(String response);

    /** onError. */
    void a(a_2 error);
}
