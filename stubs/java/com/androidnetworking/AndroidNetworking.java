// Stand-in for Fast Android Networking's com.androidnetworking.AndroidNetworking (the library is not served):
// starts requests that com.androidnetworking.common.ANRequest sends through okhttp 3.14.9.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public final class AndroidNetworking {

    private static OkHttpClient client;

    private AndroidNetworking() {
    }

    /**
     * Later requests go through the given client.
     */
    public static synchronized void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * The client given to {@link #initialize(Context, OkHttpClient)}, or a default one before that. Only for
     * ANRequest; not part of the library's API.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder(url, null, null);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /**
     * A GET whose body is written to dirPath/fileName.
     */
    public static ANRequest.Builder download(String url, String dirPath, String fileName) {
        return new ANRequest.Builder(url, dirPath, fileName);
    }

    /**
     * Every running request with this tag ends with a "requestCancelledError".
     */
    public static void cancel(Object tag) {
        ANRequest.cancel(tag);
    }
}
