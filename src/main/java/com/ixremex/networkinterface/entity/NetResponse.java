package com.ixremex.networkinterface.entity;

/**
 * The parsed body of a successful request.
 *
 * @param <T> the type the body was parsed into
 */
public class NetResponse<T> {

    private T response;

    /**
     * @return the parsed body
     */
    public T getResponse() {
        return response;
    }

    /**
     * @param response the parsed body
     */
    public void setResponse(T response) {
        this.response = response;
    }
}
