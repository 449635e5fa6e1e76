// Stand-in for Fast Android Networking's com.androidnetworking.common.ANResponse under its shrunken name
// com.a.b.b_2: the outcome of a sync request (see com.a.ANRequest).
package com.a.b;

import b.ac;
import com.a.d.a_2;

public final class b_2<T> {

    private final T result;
    private final a_2 error;
    private final ac okHttpResponse;

    /**
     * A result (error null) or an error, with the HTTP reply when there was one.
     */
    public b_2(T result, a_2 error, ac okHttpResponse) {
        this.result = result;
        this.error = error;
        this.okHttpResponse = okHttpResponse;
    }

    /**
     * isSuccess.
     */
    public boolean b() {
        return error == null;
    }

    /**
     * getResult.
     */
    public T a() {
        return result;
    }

    /**
     * getError.
     */
    public a_2 c() {
        return error;
    }

    /**
     * getOkHttpResponse.
     */
    public ac d() {
        return okHttpResponse;
    }
}
