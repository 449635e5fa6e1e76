// Stand-in for zip4j 1.3.x's net.lingala.zip4j.model.ZipParameters under its shrunken name a.a.a.e.m: a real
// zip4j 1.3.3 ZipParameters with the shrunken setters.
package a.a.a.e;

import net.lingala.zip4j.model.ZipParameters;

public class m extends ZipParameters {

    /**
     * setCompressionMethod (8 = deflate).
     */
    public void a(int method) {
        setCompressionMethod(method);
    }

    /**
     * setCompressionLevel.
     */
    public void c(int level) {
        setCompressionLevel(level);
    }
}
