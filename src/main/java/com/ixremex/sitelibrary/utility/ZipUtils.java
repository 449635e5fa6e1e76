package com.ixremex.sitelibrary.utility;

import a.a.a.a.c_2;
import a.a.a.c.a_2;
import a.a.a.e.m;

import java.io.File;

/**
 * This is utility class for unzip or zip
 */
public class ZipUtils {

    private static final String LOG_TAG = "ZipUtils";

    /**
     * This method used to unzip the zip file at given location to destination
     *
     * @param path        - zip file path
     * @param destination - zip destination
     * @return true on success, false otherwise
     */
    public static boolean unZipFile(String path, String destination) {
        // Only a_2 is caught and turned into false. Any other exception reaches the caller.
        try {
            c_2 zipFile = new c_2(path);
            zipFile.a(destination);
        } catch (a_2 e1) {
            e1.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * This method used to zip the list of files at given destination
     *
     * @param sourceDirectory    - files or directories to add
     * @param destinationZipFile - destinationZipFile of zip file
     * @return true on success, false otherwise
     */
    public static boolean zip(String[] sourceDirectory, String destinationZipFile) {
        try {
            c_2 zipFile1 = new c_2(destinationZipFile);
            m zipParameters = new m();
            zipParameters.a(8);//deflate compression method
            zipParameters.c(5);//normal compression level
            // Paths that do not exist are skipped without error, so true can be returned even when
            // nothing was added. An empty array also returns true.
            for (String source : sourceDirectory) {
                File fileToZip = new File(source);
                if (fileToZip.exists()) {
                    // Directories and single files go through different calls but share the same
                    // parameters.
                    if (fileToZip.isDirectory())
                        zipFile1.b(fileToZip, zipParameters);
                    else
                        zipFile1.a(fileToZip, zipParameters);
                }
            }
        } catch (a_2 e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
