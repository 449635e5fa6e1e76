package com.ixremex.sitelibrary.utility;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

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
        // Only ZipException is caught and turned into false. Any other exception reaches the caller.
        try {
            ZipFile zipFile = new ZipFile(path);
            zipFile.extractAll(destination);
        } catch (ZipException e1) {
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
            ZipFile zipFile1 = new ZipFile(destinationZipFile);
            ZipParameters zipParameters = new ZipParameters();
            zipParameters.setCompressionMethod(8);//deflate compression method
            zipParameters.setCompressionLevel(5);//normal compression level
            // Paths that do not exist are skipped without error, so true can be returned even when
            // nothing was added. An empty array also returns true.
            for (String source : sourceDirectory) {
                File fileToZip = new File(source);
                if (fileToZip.exists()) {
                    // Directories and single files go through different calls but share the same
                    // parameters.
                    if (fileToZip.isDirectory())
                        zipFile1.addFolder(fileToZip, zipParameters);
                    else
                        zipFile1.addFile(fileToZip, zipParameters);
                }
            }
        } catch (ZipException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
