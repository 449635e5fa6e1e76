package com.ixremex.networkinterface.entity;

/**
 * A failed request or operation: the message, a numeric code (HTTP status or one of the app's
 * own codes such as 1001 for no internet), the server's error body and detail, and the request
 * that failed.
 */
public class NetError extends Exception {

    private int errorCode;
    private String errorBody;
    private String errorDetail;
    private String errorLocalizeMessage;
    private Object apiRequest;
    private String requestName;

    /**
     * Creates an error with the given message and code 0.
     *
     * @param message the text returned by getMessage()
     */
    public NetError(String message) {
        super(message);
    }

    /**
     * @return the error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode the HTTP status or the app's own error code
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @return the raw body the server sent with the error, or null
     */
    public String getErrorBody() {
        return errorBody;
    }

    /**
     * @param errorBody the raw body the server sent with the error
     */
    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    /**
     * @return the error detail, or null
     */
    public String getErrorDetail() {
        return errorDetail;
    }

    /**
     * @param errorDetail the networking library's error detail
     */
    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    /**
     * @param errorLocalizeMessage the localized message of the underlying error
     */
    public void setErrorLocalizeMessage(String errorLocalizeMessage) {
        this.errorLocalizeMessage = errorLocalizeMessage;
    }

    /**
     * @param apiRequest the request object that was sent, or null for a GET or download
     */
    public void setApiRequest(Object apiRequest) {
        this.apiRequest = apiRequest;
    }

    /**
     * @param requestName the name of the endpoint that failed
     */
    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }
}
