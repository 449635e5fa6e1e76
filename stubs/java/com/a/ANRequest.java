// Stand-in for Fast Android Networking's ANRequest and its request builders (the library is not served).
// Callers never name these types, so they keep readable names. Each request is sent with okhttp 3.14.9;
// JSON is written and read with com.google.b.e's Gson, so @c_2 and @SerializedName keys apply. Async
// results arrive on the main looper, sync results on the calling thread.
package com.a;

import android.os.Handler;
import android.os.Looper;

import b.ac;
import com.a.b.b_2;
import com.a.f.d;
import com.a.f.e;
import com.a.f.n;
import com.a.f.p;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ANRequest {

    private static final String DEFAULT_CONTENT_TYPE = "application/json; charset=utf-8";

    private static final Set<ANRequest> RUNNING = ConcurrentHashMap.newKeySet();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ANRequest");
        thread.setDaemon(true);
        return thread;
    });

    private final Builder builder;
    private e progressListener;
    private volatile boolean cancelled;
    private volatile Call call;
    private ac rawResponse;

    private ANRequest(Builder builder) {
        this.builder = builder;
    }

    /**
     * getAsParsed: parses the reply into the token's type and calls back on the main looper.
     */
    @SuppressWarnings("unchecked")
    public <T> void a(final TypeToken<T> type, final n<T> listener) {
        EXECUTOR.execute(() -> {
            try {
                T result = (T) execute(type.getType(), true);
                post(() -> listener.a(result));
            } catch (com.a.d.a_2 error) {
                post(() -> listener.a(error));
            }
        });
    }

    /**
     * executeForParsed: sends on this thread and returns the parsed reply or the error.
     */
    @SuppressWarnings("unchecked")
    public <T> b_2<T> a(TypeToken<T> type) {
        try {
            return new b_2<>((T) execute(type.getType(), false), null, rawResponse);
        } catch (com.a.d.a_2 error) {
            return new b_2<>(null, error, rawResponse);
        }
    }

    /**
     * getAsString: calls back with the reply body on the main looper.
     */
    public void a(final p listener) {
        EXECUTOR.execute(() -> {
            try {
                String result = (String) execute(null, true);
                post(() -> listener.a(result));
            } catch (com.a.d.a_2 error) {
                post(() -> listener.a(error));
            }
        });
    }

    /**
     * setDownloadProgressListener: told (bytes so far, Content-Length or -1) after each chunk.
     */
    public ANRequest a(e listener) {
        progressListener = listener;
        return this;
    }

    /**
     * startDownload: writes the file, then calls back on the main looper (progress too).
     */
    public void a(final d listener) {
        EXECUTOR.execute(() -> {
            try {
                execute(null, true);
                post(listener::a);
            } catch (com.a.d.a_2 error) {
                post(() -> listener.a(error));
            }
        });
    }

    /**
     * executeForDownload: writes the file on this thread (progress too) and returns the outcome.
     */
    public b_2<ac> a() {
        try {
            execute(null, false);
            return new b_2<>(rawResponse, null, rawResponse);
        } catch (com.a.d.a_2 error) {
            return new b_2<>(null, error, rawResponse);
        }
    }

    /**
     * Cancels every running request whose tag equals the given one.
     */
    static void cancel(Object tag) {
        for (ANRequest request : RUNNING) {
            if (Objects.equals(tag, request.builder.tag)) {
                request.cancelled = true;
                Call running = request.call;
                if (running != null) {
                    running.cancel();
                }
            }
        }
    }

    /**
     * Sends the request on this thread. Returns the body parsed into type, the body string when type is
     * null, or nothing for a download (the file is written). Failures become the library's error with the
     * HTTP code (0 without a reply), the body and the detail.
     */
    private Object execute(Type type, boolean async) throws com.a.d.a_2 {
        RUNNING.add(this);
        Response response = null;
        try {
            call = a_2.client().newCall(request());
            if (cancelled) {
                call.cancel();
            }
            response = call.execute();
            rawResponse = new ac(response);
            if (response.code() >= 400) {
                throw new com.a.d.a_2(null, response.code(), response.body().string(), "responseFromServerError");
            }
            if (builder.dirPath != null) {
                save(response.body(), async);
                return null;
            }
            String body = response.body().string();
            if (type == null) {
                return body;
            }
            try {
                return com.google.b.e.gson().fromJson(body, type);
            } catch (RuntimeException parse) {
                throw new com.a.d.a_2(parse, 0, null, "parseError");
            }
        } catch (IOException | IllegalArgumentException failure) {
            throw new com.a.d.a_2(failure, 0, null, cancelled ? "requestCancelledError" : "connectionError");
        } finally {
            RUNNING.remove(this);
            if (response != null) {
                response.close();
            }
        }
    }

    private Request request() {
        Request.Builder request = new Request.Builder().url(builder.url).tag(builder.tag);
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        if (builder.body != null) {
            String contentType = builder.contentType != null ? builder.contentType : DEFAULT_CONTENT_TYPE;
            request.post(RequestBody.create(MediaType.parse(contentType), builder.body));
        }
        return request.build();
    }

    /** Writes the body to dirPath/fileName; a partial file is removed. */
    private void save(ResponseBody body, boolean async) throws IOException {
        File dir = new File(builder.dirPath);
        dir.mkdirs();
        File file = new File(dir, builder.fileName);
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (progressListener != null) {
                    final long soFar = done;
                    Runnable progress = () -> progressListener.a(soFar, total);
                    if (async) {
                        post(progress);
                    } else {
                        progress.run();
                    }
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Builder of a GET or a download (Fast Android Networking's GetRequestBuilder and DownloadBuilder).
     */
    public static class Builder {
        final String url;
        final String dirPath;
        final String fileName;
        final HashMap<String, String> headers = new HashMap<>();
        Object tag;
        String body;
        String contentType;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /**
         * setTag: the key of {@link a_2#a(Object)}.
         */
        public Builder a(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * setPriority: only orders the library's own queue; here every request starts at once.
         */
        public Builder a(com.a.b.e priority) {
            return this;
        }

        /**
         * build.
         */
        public ANRequest a() {
            return new ANRequest(this);
        }
    }

    /**
     * Builder of a POST (Fast Android Networking's PostRequestBuilder).
     */
    public static final class PostBuilder extends Builder {

        PostBuilder(String url) {
            super(url, null, null);
        }

        /**
         * addApplicationJsonBody: the object as JSON with the @c_2 / @SerializedName keys.
         */
        public PostBuilder b(Object body) {
            this.body = com.google.b.e.gson().toJson(body);
            return this;
        }

        /**
         * addStringBody.
         */
        public PostBuilder a(String body) {
            this.body = body;
            return this;
        }

        /**
         * addHeaders.
         */
        public PostBuilder a(HashMap<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        /**
         * setContentType.
         */
        public PostBuilder b(String contentType) {
            this.contentType = contentType;
            return this;
        }
    }
}
