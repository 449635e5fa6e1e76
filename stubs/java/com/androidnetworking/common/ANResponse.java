// Stand-in for Fast Android Networking's com.androidnetworking.common.ANResponse: the outcome of a sync
// request (see ANRequest).
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

public final class ANResponse<T> {

    private final T result;
    private final ANError error;
    private final Response okHttpResponse;

    /**
     * A result (error null) or an error, with the HTTP reply when there was one.
     */
    public ANResponse(T result, ANError error, Response okHttpResponse) {
        this.result = result;
        this.error = error;
        this.okHttpResponse = okHttpResponse;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public T getResult() {
        return result;
    }

    public ANError getError() {
        return error;
    }

    public Response getOkHttpResponse() {
        return okHttpResponse;
    }
}
