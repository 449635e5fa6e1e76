// Stand-in for Fast Android Networking's com.androidnetworking.error.ANError under its shrunken name com.a.d.a_2:
// a failed request's HTTP code (0 without a reply), body and detail ("responseFromServerError",
// "connectionError", "parseError", "requestCancelledError").
package com.a.d;

public class a_2 extends Exception {

    private int errorCode;
    private String errorBody;
    private String errorDetail;

    /**
     * An error with a message only.
     */
    public a_2(String message) {
        super(message);
    }

    /**
     * The error of a sent request; the message is the cause's, as in the library.
     */
    public a_2(Throwable cause, int errorCode, String errorBody, String errorDetail) {
        super(cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    /**
     * setErrorCode.
     */
    public void a(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * getErrorCode.
     */
    public int c() {
        return errorCode;
    }

    /**
     * getErrorBody.
     */
    public String e() {
        return errorBody;
    }

    /**
     * getErrorDetail.
     */
    public String b() {
        return errorDetail;
    }
}
