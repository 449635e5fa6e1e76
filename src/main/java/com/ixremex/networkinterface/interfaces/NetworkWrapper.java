/*
 * Declares the HTTP operations the library calls: GET, POST with an object body, POST with custom
 * headers, POST with a raw string body, a blocking POST, and file downloads. The asynchronous
 * methods report through a NetworkCallback typed by the caller. makePostRequestSync instead
 * returns a NetCompoundRes directly. In every request method, returnType is a Gson TypeToken for
 * the type the response is read into. Downloads take a FileDownloadRequest and a target directory
 * and report progress through DownloadCallback, even in the synchronous variant, which also
 * returns a String.
 */
package com.ixremex.networkinterface.interfaces;

import android.content.Context;

import com.ixremex.networkinterface.entity.FileDownloadRequest;
import com.ixremex.networkinterface.entity.NetCompoundRes;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public interface NetworkWrapper {

    <T> void makeGetRequest(Context context, String path,
                            TypeToken returnType,
                            String requestTag,
                            NetworkCallback<T> networkCallback);

    <T> void makePostRequest(Context context, String path, Object bodyContent,
                             TypeToken returnType,
                             String requestTag,
                             NetworkCallback<T> networkCallback);

    <T> void makePostRequestHeader(Context context, String path, Object bodyContent,
                                   TypeToken returnType,
                                   HashMap<String, String> customHeaders,
                                   String requestTag,
                                   NetworkCallback<T> networkCallback);

    <T> void makePostStringRequest(Context context, String path, String bodyContent,
                                   TypeToken returnType,
                                   String requestTag,
                                   NetworkCallback<T> networkCallback);

    <T> NetCompoundRes<T> makePostRequestSync(Context context, String path, Object bodyContent,
                                              TypeToken returnType,
                                              String requestTag);

    /**
     * Takes the tag string that the GET and POST methods receive as requestTag. The two download
     * methods take no tag.
     */
    void cancelRequest(String requestTag);

    <T> void makeDownloadRequest(Context context, FileDownloadRequest downloadRequest, String fileDirectory,
                                 DownloadCallback downloadCallback);

    <T> String makeDownloadRequestSync(Context context, FileDownloadRequest downloadRequest, String fileDirectory,
                                       DownloadCallback downloadCallback);
}
