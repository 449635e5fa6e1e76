// Stand-in for Fast Android Networking's com.androidnetworking.error.ANError: a failed request's HTTP code
// (0 without a reply), body and detail ("responseFromServerError", "connectionError", "parseError",
// "requestCancelledError").
package com.androidnetworking.error;

public class ANError extends Exception {

    private int errorCode;
    private String errorBody;
    private String errorDetail;

    /**
     * An error with a message only.
     */
    public ANError(String message) {
        super(message);
    }

    /**
     * The error of a sent request; the message is the cause's, as in the library.
     */
    public ANError(Throwable cause, int errorCode, String errorBody, String errorDetail) {
        super(cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
