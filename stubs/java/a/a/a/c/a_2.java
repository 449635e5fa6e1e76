// Stand-in for zip4j 1.3.x's net.lingala.zip4j.exception.ZipException under its shrunken name a.a.a.c.a_2
// (checked), thrown by a.a.a.a.c_2 in place of the real one.
package a.a.a.c;

import net.lingala.zip4j.exception.ZipException;

public class a_2 extends ZipException {

    /**
     * Wraps the real zip4j exception.
     */
    public a_2(ZipException cause) {
        super(cause.getMessage(), cause, cause.getCode());
    }
}
