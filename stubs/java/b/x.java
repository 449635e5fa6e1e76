// Stand-in for OkHttp 3's okhttp3.OkHttpClient (and its Builder, x.a_2) under the shrunken name b.x: wraps a
// real okhttp 3.14.9 client.
package b;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class x {

    private final OkHttpClient client;

    private x(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The real OkHttp client this stands for.
     */
    public OkHttpClient client() {
        return client;
    }

    /**
     * Stand-in for OkHttpClient.Builder.
     */
    public static final class a_2 {

        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /**
         * connectTimeout.
         */
        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /**
         * readTimeout.
         */
        public a_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /**
         * writeTimeout.
         */
        public a_2 c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /**
         * protocols.
         */
        public a_2 a(List<y> protocols) {
            List<Protocol> real = new ArrayList<>();
            for (y protocol : protocols) {
                real.add(Protocol.valueOf(protocol.name()));
            }
            builder.protocols(real);
            return this;
        }

        /**
         * sslSocketFactory(factory, trustManager).
         */
        public a_2 a(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            return this;
        }

        /**
         * build.
         */
        public x a() {
            return new x(builder.build());
        }
    }
}
