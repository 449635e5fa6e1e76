package com.ixremex.networkinterface.entity;

/**
 * The result of a synchronous request: the success flag with either the response or the error.
 *
 * @param <T> the type the body was parsed into
 */
public class NetCompoundRes<T> {

    private boolean success;
    private NetResponse<T> netResponse;
    private NetError netError;

    /**
     * @return true when the request succeeded and getNetResponse holds the body
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * @param success whether the request succeeded
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * @return the response of a successful request, else null
     */
    public NetResponse<T> getNetResponse() {
        return netResponse;
    }

    /**
     * @param netResponse the response of a successful request
     */
    public void setNetResponse(NetResponse<T> netResponse) {
        this.netResponse = netResponse;
    }

    /**
     * @return the error of a failed request, else null
     */
    public NetError getNetError() {
        return netError;
    }

    /**
     * @param netError the error of a failed request
     */
    public void setNetError(NetError netError) {
        this.netError = netError;
    }
}
