// Stand-in for zip4j 1.3.x's net.lingala.zip4j.core.ZipFile under its shrunken name a.a.a.a.c_2: hands on to
// a real zip4j 1.3.3 ZipFile and rethrows its ZipException as a.a.a.c.a_2.
package a.a.a.a;

import a.a.a.c.a_2;
import a.a.a.e.m;
import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;

public class c_2 {

    private final ZipFile zipFile;

    /**
     * Opens (or prepares to create) the zip file at path.
     */
    public c_2(String path) throws a_2 {
        try {
            zipFile = new ZipFile(path);
        } catch (ZipException e) {
            throw new a_2(e);
        }
    }

    /**
     * extractAll(destination).
     */
    public void a(String destination) throws a_2 {
        try {
            zipFile.extractAll(destination);
        } catch (ZipException e) {
            throw new a_2(e);
        }
    }

    /**
     * addFile(file, parameters).
     */
    public void a(File file, m parameters) throws a_2 {
        try {
            zipFile.addFile(file, parameters);
        } catch (ZipException e) {
            throw new a_2(e);
        }
    }

    /**
     * addFolder(folder, parameters).
     */
    public void b(File folder, m parameters) throws a_2 {
        try {
            zipFile.addFolder(folder, parameters);
        } catch (ZipException e) {
            throw new a_2(e);
        }
    }
}
