/*
 * Wraps zip4j to extract a whole archive into a directory or to build an archive from a list of
 * file and folder paths, reporting the outcome as a boolean instead of throwing. Both methods
 * catch only ZipException; unzip failures are also sent to PromoLogUtils at verbose level, which
 * prints only when logging is enabled.
 */
package com.ixremex.promotionlibrary.utility;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

import java.io.File;

/**
 * Zip and unzip helpers.
 */

public class ZipUtils {

    private static final String LOG_TAG = ZipUtils.class.getSimpleName();

    /**
     * asset is a path to the archive on disk, and extractAll writes every entry under
     * outputDirectory.
     */
    public static boolean unZipFile(String asset, String outputDirectory) {
        try {
            ZipFile zipFile = new ZipFile(asset);
            zipFile.extractAll(outputDirectory);
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
            PromoLogUtils.getInstance().printLog(LOG_TAG, "Error in unzip... " + e.getMessage());
            return false;
        }
    }

    /**
     * Each path is added as a folder with its contents or as a single file, depending on what is
     * on disk; a ZipException on any entry ends the loop and returns false, with earlier entries
     * already added.
     */
    public static boolean zip(String[] files, String zipFile) {
        try {
            ZipFile zipFile1 = new ZipFile(zipFile);

            ZipParameters zipParameters = new ZipParameters();
            zipParameters.setCompressionMethod(8); // set compression method to deflate compression
            zipParameters.setCompressionLevel(5); // set compression level to normal compression

            for (String pathName : files) {
                File loopFile = new File(pathName);

                if (loopFile.isDirectory()) {
                    zipFile1.addFolder(loopFile, zipParameters);
                } else {
                    zipFile1.addFile(loopFile, zipParameters);
                }
            }
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
        }
        return false;
    }
}
