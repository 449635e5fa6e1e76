/*
 * Sends HTTP requests and file downloads through the AndroidNetworking library and turns their
 * outcomes into the NetworkWrapper callback and result types. Each request method first checks the
 * url with LoginHelper.isValidUrl and then connectivity with LoginHelper.isNetworkAvailable,
 * stopping before anything is sent if either fails. Otherwise it logs the request, builds a tagged
 * request and wraps the parsed body in a NetResponse. Library errors pass through toNetError,
 * which copies the error fields, maps status 429 to code 7 and attaches the request body. init
 * must run first so AndroidNetworking uses the OkHttp client from buildClient, and cancelRequest
 * relies on the same tags the requests were sent with.
 */
package com.ixremex.network;

import android.content.Context;
import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANResponse;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.ixremex.networkinterface.entity.FileDownloadRequest;
import com.ixremex.networkinterface.entity.NetCompoundRes;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;
import com.ixremex.networkinterface.interfaces.DownloadCallback;
import com.ixremex.networkinterface.interfaces.NetworkCallback;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.ixremex.resources.ResourceIds;
import com.ixremex.logging.LogUtils2;
import com.ixremex.logging.LoginHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * One lazily created shared instance handles every request method, while buildClient is static and
 * can build a client without it.
 */
public class HttpNetworkWrapper implements NetworkWrapper {
    /**
     * This tag is used by every verbose log line and by the header dump in
     * makeDownloadRequestSync.
     */
    private static final String TAG = "a";

    private static HttpNetworkWrapper instance;

    private HttpNetworkWrapper() {

    }

    public static HttpNetworkWrapper getInstance() {
        // The instance is created on the first call, and each later call returns that same object.
        if (instance == null) {
            instance = new HttpNetworkWrapper();
        }
        return instance;
    }

    /**
     * Sends a GET whose body is parsed with type on the library's asynchronous path. The callback
     * receives onSuccess with a NetResponse holding the parsed object, or onError with a NetError.
     * An invalid url or a missing connection calls onError before this method returns, and no
     * request is sent.
     */
    @Override
    public <T> void makeGetRequest(Context context,
                                   String url,
                                   com.google.gson.reflect.TypeToken type,
                                   String tag,
                                   final NetworkCallback<T> callback) {

        // The url is checked first, so an invalid url reports code 1005 even when the device is
        // offline.
        if (!LoginHelper.isValidUrl(url)) {
            callback.onError(invalidUrlError(url));
            return;
        }

        if (!LoginHelper.isNetworkAvailable(context)) {
            // noInternetError returns an ANError carrying code 1001, so it can go through
            // toNetError like a library failure; a GET has no body, so the attached request is
            // null.
            callback.onError(toNetError(noInternetError(context), null));
            return;
        }

        logRequest(url, null);
        AndroidNetworking
                .get(url)
                .setTag(tag)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsParsed(type, new ParsedRequestListener<T>() {
                    @Override
                    public void onResponse(T response) {
                        LogUtils2.getInstance().verbose(TAG, "onResponse :: " + LoginHelper.toLogString(response));
                        NetResponse<T> netResponse = new NetResponse<>();
                        netResponse.setResponse(response);

                        // The NetResponse only has its response set here; nothing else about the
                        // HTTP reply is copied into it.
                        callback.onSuccess(netResponse);
                    }

                    @Override
                    public void onError(ANError error) {
                        LogUtils2.getInstance().verbose(TAG, "onError :: " + LoginHelper.toLogString(error));
                        callback.onError(toNetError(error, null));
                    }
                });
    }

    /**
     * Same flow as makePostRequest's GET counterpart, except that request is serialised as a JSON
     * body and is attached to every NetError reported, including the offline case.
     */
    @Override
    public <T> void makePostRequest(Context context,
                                    String url,
                                    Object request,
                                    com.google.gson.reflect.TypeToken type,
                                    String tag,
                                    final NetworkCallback<T> callback) {

        if (!LoginHelper.isValidUrl(url)) {
            callback.onError(invalidUrlError(url));
            return;
        }

        if (!LoginHelper.isNetworkAvailable(context)) {
            callback.onError(toNetError(noInternetError(context), request));
            return;
        }

        logRequest(url, request);
        AndroidNetworking
                .post(url)
                .addApplicationJsonBody(request)
                .setContentType("application/json; charset=utf-8")
                .setTag(tag)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsParsed(type, new ParsedRequestListener<T>() {
                    @Override
                    public void onResponse(T response) {
                        LogUtils2.getInstance().verbose(TAG, "onResponse :: " + LoginHelper.toLogString(response));

                        NetResponse<T> netResponse = new NetResponse<>();
                        netResponse.setResponse(response);

                        callback.onSuccess(netResponse);
                    }

                    @Override
                    public void onError(ANError error) {
                        LogUtils2.getInstance().verbose(TAG, "onError :: " + LoginHelper.toLogString(error));
                        callback.onError(toNetError(error, request));
                    }
                });
    }

    /**
     * Blocking variant of makePostRequest that runs on the calling thread through
     * executeForParsed. Every outcome comes back in the returned NetCompoundRes rather than a
     * callback: success true with a NetResponse, or success false with a NetError. Example: the
     * server replies with an error, so response.isSuccess() is false and the library error is
     * converted with the request attached.
     */
    @Override
    public <T> NetCompoundRes<T> makePostRequestSync(Context context,
                                                     String url,
                                                     Object request,
                                                     com.google.gson.reflect.TypeToken type,
                                                     String tag) {

        NetCompoundRes<T> networkResponse = new NetCompoundRes<>();
        // Every path that reaches setNetError assigns error, because the only success path returns
        // early with the NetResponse.
        NetError error;

        if (!LoginHelper.isValidUrl(url)) {
            networkResponse.setSuccess(false);
            error = invalidUrlError(url);

        } else {
            // The offline error and a failed response share this variable, so both are converted
            // by the single toNetError call after the branch.
            ANError tempError;
            if (!LoginHelper.isNetworkAvailable(context)) {
                networkResponse.setSuccess(false);
                tempError = noInternetError(context);
            } else {
                logRequest(url, request);
                T responseType = null;
                ANResponse response = AndroidNetworking
                        .post(url)
                        .addApplicationJsonBody(request)
                        .setContentType("application/json; charset=utf-8")
                        .setTag(tag)
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .executeForParsed(type);
                if (response.isSuccess()) {
                    // getResult holds the object parsed with type and is cast to T without a
                    // check.
                    responseType = (T) response.getResult();

                    NetResponse<T> netResponse = new NetResponse<>();
                    netResponse.setResponse(responseType);

                    networkResponse.setSuccess(true);
                    networkResponse.setNetResponse(netResponse);

                    return networkResponse;

                } else {
                    networkResponse.setSuccess(false);
                    tempError = response.getError();
                }
            }
            error = toNetError(tempError, request);
        }

        networkResponse.setNetError(error);
        return networkResponse;
    }

    /**
     * Posts request as a raw string body instead of serialising an object. The reply is read as
     * text and placed in the NetResponse through an unchecked cast to T, and the type argument is
     * not used. Errors carry the string as their request.
     */
    @Override
    public <T> void makePostStringRequest(
                                        Context context,
                                        final String url,
                                        final String request,
                                        com.google.gson.reflect.TypeToken type,
                                        String tag,
                                        final NetworkCallback<T> callback) {
        if (!LoginHelper.isValidUrl(url)) {
            callback.onError(invalidUrlError(url));
            return;
        }

        if (!LoginHelper.isNetworkAvailable(context)) {
            callback.onError(toNetError(noInternetError(context), request));
            return;
        }

        logRequest(url, request);
        AndroidNetworking
                .post(url)
                .addStringBody(request)
                .setContentType("application/json; charset=utf-8")
                .setTag(tag)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils2.getInstance().verbose(TAG, "onResponse :: " + response);

                        NetResponse<T> netResponse = new NetResponse<>();
                        netResponse.setResponse((T) response);

                        callback.onSuccess(netResponse);
                    }

                    @Override
                    public void onError(ANError error) {
                        LogUtils2.getInstance().verbose(TAG, "onError :: " + LoginHelper.toLogString(error));
                        callback.onError(toNetError(error, request));
                    }
                });
    }

    /**
     * Same as makePostRequest, but every entry of header is added to the request headers before
     * the content type is set.
     */
    @Override
    public <T> void makePostRequestHeader(Context context,
                                          String url,
                                          Object request,
                                          com.google.gson.reflect.TypeToken type,
                                          HashMap<String, String> header,
                                          String tag,
                                          final NetworkCallback<T> callback) {

        if (!LoginHelper.isValidUrl(url)) {
            callback.onError(invalidUrlError(url));
            return;
        }

        if (!LoginHelper.isNetworkAvailable(context)) {
            callback.onError(toNetError(noInternetError(context), request));
            return;
        }

        logRequest(url, request);
        AndroidNetworking
                .post(url)
                .addApplicationJsonBody(request)
                .addHeaders(header)
                .setContentType("application/json; charset=utf-8")
                .setTag(tag)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsParsed(type, new ParsedRequestListener<T>() {
                    @Override
                    public void onResponse(T response) {
                        LogUtils2.getInstance().verbose(TAG, "onResponse :: " + LoginHelper.toLogString(response));

                        NetResponse<T> netResponse = new NetResponse<>();
                        netResponse.setResponse(response);

                        callback.onSuccess(netResponse);
                    }

                    @Override
                    public void onError(ANError error) {
                        LogUtils2.getInstance().verbose(TAG, "onError :: " + LoginHelper.toLogString(error));
                        callback.onError(toNetError(error, request));
                    }
                });
    }

    /**
     * For a GET, request is null, and LoginHelper.toLogString receives it as null.
     */
    private void logRequest(String url, Object request) {
        LogUtils2.getInstance().verbose(TAG, "url :: " + url);
        LogUtils2.getInstance().verbose(TAG, "requestParameters :: " + LoginHelper.toLogString(request));
    }

    /**
     * Builds a NetError directly instead of going through toNetError, so it carries no error body,
     * detail, localized message or request.
     */
    private NetError invalidUrlError(String url) {
        NetError netError = new NetError("Invalid url: " + url);
        // error code for an invalid url
        netError.setErrorCode(1005);
        return netError;
    }

    private ANError noInternetError(Context context) {
        // The message text comes from the no_internet_connection_available string resource of the
        // given context.
        ANError netError = new ANError(context.getString(ResourceIds.Strings.no_internet_connection_available));
        // error code for a missing network connection
        netError.setErrorCode(1001);
        return netError;
    }

    /**
     * AndroidNetworking keeps the client it is initialised with; the sslSocketFactory set in
     * buildClient applies only if this runs before requests are built.
     */
    private void initClient(Context context, InputStream pfxInput, String passPhrase, int connectionTimeoutMillis) {
        AndroidNetworking.initialize(context, buildClient(pfxInput, passPhrase, connectionTimeoutMillis));
    }

    public void init(Context context, InputStream pfxInput, String passPhrase, int connectionTimeoutMillis) {
        initClient(context, pfxInput, passPhrase, connectionTimeoutMillis);
    }

    /**
     * Cancels every request sent with this tag, whichever request method sent it.
     */
    public void cancelByTag(String tag) {
        AndroidNetworking.cancel(tag);
    }

    @Override
    public void cancelRequest(String tag) {
        // Goes through the shared instance, though the cancel call itself uses no instance state.
        HttpNetworkWrapper
                .getInstance()
                .cancelByTag(tag);
    }

    /**
     * Downloads request.getUrl() into request.getLocalPath() under request.getFileName().
     * onOperationStart is called only when the download is really started. A failed url or network
     * check skips it and calls only onError, through the shared call at the end. On completion the
     * callback gets the full path, for example a local path "/data/x" and file name "a.bin" give
     * "/data/x/a.bin" with the "/" separator.
     */
    @Override
    public <T> void makeDownloadRequest(Context context,
                                        final FileDownloadRequest request,
                                        String tag,
                                        final DownloadCallback callback) {

        NetError error;

        if (!LoginHelper.isValidUrl(request.getUrl())) {
            error = invalidUrlError(request.getUrl());

        } else {
            if (!LoginHelper.isNetworkAvailable(context)) {
                error = toNetError(noInternetError(context), null);
            } else {
                callback.onOperationStart();

                AndroidNetworking
                        .download(request.getUrl(), request.getLocalPath(), request.getFileName())
                        .setTag(tag)
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .setDownloadProgressListener(new DownloadProgressListener() {
                            @Override
                            public void onProgress(long bytesDownloaded, long totalBytes) {
                                // The product is divided as a float, so the fraction is kept:
                                // 1234 of 10000 bytes gives 12.34. An unknown total (0 or less)
                                // sends no update.
                                if (totalBytes <= 0) {
                                    return;
                                }
                                float progress = (bytesDownloaded * 100f) / totalBytes;
                                callback.onProgressUpdate(progress);
                            }
                        })
                        .startDownload(new DownloadListener() {

                            @Override
                            public void onDownloadComplete() {
                                callback.onOperationFinish(request.getLocalPath() + File.separator + request.getFileName());
                            }

                            @Override
                            public void onError(ANError error) {
                                LogUtils2.getInstance().verbose(TAG, "onError :: " + LoginHelper.toLogString(error));
                                callback.onError(toNetError(error, null));
                            }
                        });
                // Returning here keeps the shared onError below for the two pre-check failures
                // only; later errors arrive through the DownloadListener.
                return;
            }
        }

        callback.onError(error);
    }

    /**
     * Blocks on executeForDownload and returns the saved file's full path on success. An invalid
     * url, a missing connection or a failed download all return an empty string, and callers can't
     * tell them apart from the result. The callback only receives progress updates, may be null,
     * and sees no start, finish or error event.
     */
    @Override
    public <T> String makeDownloadRequestSync(Context context,
                                              final FileDownloadRequest request,
                                              String tag,
                                              final DownloadCallback callback) {

        if (!LoginHelper.isValidUrl(request.getUrl())) {
           return "";
        } else {
            if (!LoginHelper.isNetworkAvailable(context)) {
               return "";
            } else {
                final ANResponse response = AndroidNetworking
                        .download(request.getUrl(), request.getLocalPath(), request.getFileName())
                        .setTag(tag)
                        .build()
                        .setDownloadProgressListener(new DownloadProgressListener() {
                            @Override
                            public void onProgress(long bytesDownloaded, long totalBytes) {
                                if (totalBytes <= 0) {
                                    return;
                                }
                                float progress = (bytesDownloaded * 100f) / totalBytes;
                                if(callback != null){
                                    callback.onProgressUpdate(progress);
                                }
                            }
                        })
                        .executeForDownload();

                if(response.isSuccess()){

                    Response rawResponse = response.getOkHttpResponse();
                    // On success the raw OkHttp response headers are written to the Android debug
                    // log.
                    Log.d(TAG, "headers : "+rawResponse.headers().toString());

                    return request.getLocalPath() + File.separator + request.getFileName();
                }
                response.getError();

                return "";
            }
        }
    }

    /**
     * Both branches copy the message and error body, and the detail and localized message are
     * copied afterwards, so only the code differs. Example: a reply with HTTP 429 gets code 7,
     * while a 500 keeps 500, and the 1001 from noInternetError passes through unchanged. request
     * is stored as the apiRequest and may be null.
     */
    private NetError toNetError(ANError error, Object request) {
        NetError netError;
        int errorCode;

        if (error.getErrorCode() == 429) {
            netError = new NetError(error.getMessage());
            netError.setErrorBody(error.getErrorBody());
            // too many requests
            errorCode = 7;
        } else {
            netError = new NetError(error.getMessage());
            netError.setErrorBody(error.getErrorBody());
            errorCode = error.getErrorCode();
        }

        netError.setErrorCode(errorCode);
        netError.setErrorDetail(error.getErrorDetail());
        netError.setErrorLocalizeMessage(error.getLocalizedMessage());
        netError.setApiRequest(request);

        return netError;
    }

    /**
     * Loads pfxInput as a PKCS12 keystore unlocked with passPhrase. The same phrase unlocks the
     * private key for the key managers. trustManagerFactory is initialised from this keystore
     * rather than the platform's default store, and the caller reads its trust managers after this
     * returns. Any failure is rethrown as an IOException carrying only the original message.
     */
    private static SSLContext createSslContext(InputStream pfxInput, String passPhrase,
                                               TrustManagerFactory trustManagerFactory) throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(pfxInput, passPhrase.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, passPhrase.toCharArray());
            trustManagerFactory.init(keyStore);
            context.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
            return context;
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Builds the OkHttp client passed to AndroidNetworking.initialize. One timeout value is used
     * for connect, read and write. Client certificates are configured only when both pfxInput and
     * passPhrase are given. If the SSL setup throws, the stack trace is printed and the client is
     * still built with OkHttp's default socket factory.
     */
    public static OkHttpClient buildClient(InputStream pfxInput, String passPhrase, int connectionTimeoutMillis) {

        // Values below 2000 ms fall back to 60000: 1500 or 0 gives 60000, while 2000 stays 2000.
        final int timeout = connectionTimeoutMillis < 2000 ? 60000 : connectionTimeoutMillis;
        OkHttpClient.Builder builder;

        builder = new OkHttpClient.Builder();
        builder.connectTimeout((long) timeout, TimeUnit.MILLISECONDS);
        builder.readTimeout((long) timeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout((long) timeout, TimeUnit.MILLISECONDS);
        // Limits the client to HTTP/1.1, so HTTP/2 is never negotiated.
        builder.protocols(Arrays.asList(Protocol.HTTP_1_1));

        if (pfxInput != null && passPhrase != null) {
            try {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                SSLContext sslContext = createSslContext(pfxInput, passPhrase, trustManagerFactory);
                // the client gets the same trust manager the SSL context verifies with
                for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                    // Only the first X509TrustManager is used; if the factory returns none, the
                    // socket factory is never set.
                    if (trustManager instanceof X509TrustManager) {
                        builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManager);
                        break;
                    }
                }

            } catch (IOException | NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }
}
