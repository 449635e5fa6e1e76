package com.ixremex.networkinterface.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every backend reply: the result flag, an error code and message, and the data.
 *
 * @param <T> the type of the data
 */
public class BaseResponse<T> {

    @SerializedName("result")
    private boolean result;

    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("errorMessage")
    private String errorMessage;

    @SerializedName("data")
    private T data;

    /**
     * @return true when the server handled the request
     */
    public boolean isResult() {
        return result;
    }

    /**
     * @return the server's error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @return the server's error message
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @return the data of the reply, or null
     */
    public T getData() {
        return data;
    }
}
