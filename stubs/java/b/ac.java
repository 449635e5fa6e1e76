// Stand-in for OkHttp 3's okhttp3.Response under its shrunken name b.ac: wraps a real okhttp 3.14.9 response.
package b;

import okhttp3.Headers;
import okhttp3.Response;

public final class ac {

    private final Response response;

    /**
     * Wraps the real response.
     */
    public ac(Response response) {
        this.response = response;
    }

    /**
     * headers().
     */
    public Headers g() {
        return response.headers();
    }
}
