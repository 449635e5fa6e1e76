// Stand-in for Fast Android Networking's ParsedRequestListener under its shrunken name com.a.f.n.
package com.a.f;

import com.a.d.a_2;

public interface n<T> {

    /** onResponse. */
    void a(T response);

    /** onError. */
    void a(a_2 error);
}
