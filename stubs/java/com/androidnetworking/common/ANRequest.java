// Stand-in for Fast Android Networking's com.androidnetworking.common.ANRequest and its request builders (the
// library is not served): Builder serves as both its GetRequestBuilder and its DownloadBuilder, and
// PostRequestBuilder extends it. Each request is sent with okhttp 3.14.9; JSON is written and read
// with Gson, so @SerializedName keys apply. Async results arrive on the main looper, sync results on
// the calling thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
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

    /** One Gson for every request, as it is thread-safe and keeps its type adapters. */
    private static final Gson GSON = new Gson();

    private static final Set<ANRequest> RUNNING = ConcurrentHashMap.newKeySet();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ANRequest");
        thread.setDaemon(true);
        return thread;
    });

    private final Builder builder;
    private DownloadProgressListener progressListener;
    private volatile boolean cancelled;
    private volatile Call call;
    private Response rawResponse;

    private ANRequest(Builder builder) {
        this.builder = builder;
    }

    /**
     * Parses the reply into the token's type and calls back on the main looper.
     */
    @SuppressWarnings("unchecked")
    public <T> void getAsParsed(final TypeToken<T> type, final ParsedRequestListener<T> listener) {
        EXECUTOR.execute(() -> {
            try {
                T result = (T) execute(type.getType(), true);
                post(() -> listener.onResponse(result));
            } catch (ANError error) {
                post(() -> listener.onError(error));
            }
        });
    }

    /**
     * Sends on this thread and returns the parsed reply or the error.
     */
    @SuppressWarnings("unchecked")
    public <T> ANResponse<T> executeForParsed(TypeToken<T> type) {
        try {
            return new ANResponse<>((T) execute(type.getType(), false), null, rawResponse);
        } catch (ANError error) {
            return new ANResponse<>(null, error, rawResponse);
        }
    }

    /**
     * Calls back with the reply body on the main looper.
     */
    public void getAsString(final StringRequestListener listener) {
        EXECUTOR.execute(() -> {
            try {
                String result = (String) execute(null, true);
                post(() -> listener.onResponse(result));
            } catch (ANError error) {
                post(() -> listener.onError(error));
            }
        });
    }

    /**
     * The listener is told (bytes so far, Content-Length or -1) after each chunk.
     */
    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /**
     * Writes the file, then calls back on the main looper (progress too).
     */
    public void startDownload(final DownloadListener listener) {
        EXECUTOR.execute(() -> {
            try {
                execute(null, true);
                post(listener::onDownloadComplete);
            } catch (ANError error) {
                post(() -> listener.onError(error));
            }
        });
    }

    /**
     * Writes the file on this thread (progress too) and returns the outcome.
     */
    public ANResponse<Response> executeForDownload() {
        try {
            execute(null, false);
            return new ANResponse<>(rawResponse, null, rawResponse);
        } catch (ANError error) {
            return new ANResponse<>(null, error, rawResponse);
        }
    }

    /**
     * Cancels every running request whose tag equals the given one. Only for AndroidNetworking.cancel; not
     * part of the library's API.
     */
    public static void cancel(Object tag) {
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
    private Object execute(Type type, boolean async) throws ANError {
        RUNNING.add(this);
        Response response = null;
        try {
            call = AndroidNetworking.client().newCall(request());
            if (cancelled) {
                call.cancel();
            }
            response = call.execute();
            rawResponse = response;
            if (response.code() >= 400) {
                throw new ANError(null, response.code(), response.body().string(), "responseFromServerError");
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
                return GSON.fromJson(body, type);
            } catch (RuntimeException parse) {
                throw new ANError(parse, 0, null, "parseError");
            }
        } catch (IOException | IllegalArgumentException failure) {
            throw new ANError(failure, 0, null, cancelled ? "requestCancelledError" : "connectionError");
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
                    Runnable progress = () -> progressListener.onProgress(soFar, total);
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

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /**
         * The key of {@link AndroidNetworking#cancel(Object)}.
         */
        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Only orders the library's own queue; here every request starts at once.
         */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    /**
     * Builder of a POST (Fast Android Networking's PostRequestBuilder).
     */
    public static final class PostRequestBuilder extends Builder {

        public PostRequestBuilder(String url) {
            super(url, null, null);
        }

        /**
         * The object as JSON with the @SerializedName keys.
         */
        public PostRequestBuilder addApplicationJsonBody(Object body) {
            this.body = GSON.toJson(body);
            return this;
        }

        public PostRequestBuilder addStringBody(String body) {
            this.body = body;
            return this;
        }

        public PostRequestBuilder addHeaders(HashMap<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public PostRequestBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }
    }
}
