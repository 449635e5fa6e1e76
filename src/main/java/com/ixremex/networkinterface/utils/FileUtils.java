/*
 * Truncates a file in place so that only one space character remains. Any failure is logged rather
 * than thrown.
 */
package com.ixremex.networkinterface.utils;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {

    // Clear the contents of given file, leaving a single space
    public static void emptyFile(File file) {
        // A null file, a missing file, a directory or a read-only file is skipped silently, with
        // nothing logged.
        if (file != null && file.isFile() && file.canWrite()) {
            try {
                // Opening FileWriter with append set to false truncates the file before the space
                // is written.
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, false));
                bufferedWriter.append(" ");
                bufferedWriter.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.e("UTILS-emptyFile", "FileNotFoundException while emptyFile");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("UTILS-emptyFile", "Error while emptyFile");

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("UTILS-emptyFile", "Error while emptyFile");
            }
        }
    }
}
