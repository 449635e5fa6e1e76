// Stand-in for Fast Android Networking's com.androidnetworking.AndroidNetworking under its shrunken name
// com.a.a_2 (the library is not served): starts requests that com.a.ANRequest sends through okhttp 3.14.9.
package com.a;

import android.content.Context;

import b.x;
import okhttp3.OkHttpClient;

public final class a_2 {

    private static OkHttpClient client;

    private a_2() {
    }

    /**
     * initialize: later requests go through the given client.
     */
    public static synchronized void a(Context context, x okHttpClient) {
        client = okHttpClient.client();
    }

    /**
     * The client given to {@link #a(Context, x)}, or a default one before that.
     */
    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * get(url).
     */
    public static ANRequest.Builder a(String url) {
        return new ANRequest.Builder(url, null, null);
    }

    /**
     * post(url).
     */
    public static ANRequest.PostBuilder b(String url) {
        return new ANRequest.PostBuilder(url);
    }

    /**
     * download(url, dirPath, fileName): a GET whose body is written to dirPath/fileName.
     */
    public static ANRequest.Builder a(String url, String dirPath, String fileName) {
        return new ANRequest.Builder(url, dirPath, fileName);
    }

    /**
     * cancel(tag): every running request with this tag ends with a "requestCancelledError".
     */
    public static void a(Object tag) {
        ANRequest.cancel(tag);
    }
}
