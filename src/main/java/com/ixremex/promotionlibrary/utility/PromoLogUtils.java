/*
 * Provides one shared logger instance that forwards messages to Android Log at a chosen level once
 * enableLog(true) has been called, and manages a log file in the app's private files directory.
 * initialize(context) has to run first to resolve and create that file; until then getLoggerFile
 * returns null, so appendLog and deleteLog find no file. appendLog writes timestamped lines and
 * starts the file over once it passes 1MB, launchSendLogWithAttachment shares a file through a
 * FileProvider chooser intent, and deleteLog removes it. The logging flag and the file reference
 * both live on the single instance returned by getInstance.
 */
package com.ixremex.promotionlibrary.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.ixremex.networkinterface.utils.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * --------------------------------------------------------------------------------
 * Log utilities
 * 1.) To enable a Log, call the "enableLog" method with boolean type.
 * 2.) Make sure to have "1MB" space to store log data.
 * --------------------------------------------------------------------------------
 */

public class PromoLogUtils {

    /**
     * To log the message against the respective log level, call the below method with your log level.
     *
     * @param logLevel
     * @param TAG
     * @param message
     */
    public void printLog(@LogLevel int logLevel, String TAG, String message) {
        // Nothing is emitted until enableLog(true) has been called on this instance, since the
        // flag defaults to false.
        if (isLogEnable) {
            // Maps each LogLevel constant to the matching android.util.Log call; any int outside 0
            // to 4 falls through to the verbose branch.
            switch (logLevel) {
                case LogLevel.ERROR:
                    Log.e(TAG, message);
                    break;
                case LogLevel.WARNING:
                    Log.w(TAG, message);
                    break;
                case LogLevel.INFO:
                    Log.i(TAG, message);
                    break;
                case LogLevel.DEBUG:
                    Log.d(TAG, message);
                    break;
                case LogLevel.VERBOSE:
                default:
                    Log.v(TAG, message);
                    break;
            }
        }
    }

    private static final boolean IS_WRITING_ENABLE = false;
    private static final String TAG = "PromoLogUtils";
    private static final int ENABLED_LOG_LEVEL = LogLevel.DEBUG;
    private static final String DATE_TIME_STAMP_HIRES_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String FILE_NAME = "MMRCLogger.txt";
    private File logFile;
    private static PromoLogUtils mInstance;
    /**
     * 1024 * 1024 = 1,048,576 bytes; appendLog compares with >, so a file of exactly this size is
     * still appended to.
     */
    private static final int MAX_FILE_SIZE = (1024 * 1024) * 1; // 1MB

    private PromoLogUtils() {
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards, so settings
     * from enableLog and initialize apply to every caller.
     */
    public static PromoLogUtils getInstance() {
        if (mInstance == null) {
            mInstance = new PromoLogUtils();
        }
        return mInstance;
    }

    /**
     * Each line is written as text1, a space, a yyyy-MM-dd HH:mm:ss.SSS timestamp, a space, then
     * text2.
     */
    private void appendLog(String text1, String text2) {
        //write to logging file
        String currentDateTime = getTimeStampString();
        // Reads the file set by initialize; before initialize it is null and only an error is
        // logged.
        File logFile = PromoLogUtils.getInstance().getLoggerFile();
        if (logFile != null) {
            // Once the file exceeds MAX_FILE_SIZE it is emptied and deleted, so the next step
            // recreates it and logging starts over instead of growing further.
            if (logFile.length() > MAX_FILE_SIZE) {
                FileUtils.emptyFile(logFile);
                logFile.delete();
            }

            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // FileWriter opened with append=true keeps earlier lines, and try-with-resources
            // closes the writer even when a write throws.
            try (BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true))) {
                buf.append(text1).append(" ");
                buf.append(currentDateTime).append(" ");
                buf.append(text2);
                buf.newLine();
                buf.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "Error in writing logs");
            }
        } else {
            Log.e(TAG, "Error in creating file");
        }
    }

    private String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to the label "Unknown" when the package lookup throws and appInfo stays null.
        return (String) (appInfo != null ? packageManager.getApplicationLabel(appInfo) : "Unknown");
    }

    /**
     * Places the log file in app-private internal storage, creating the directory and an empty
     * file when missing; an IOException on creation is only printed and the File is returned
     * anyway.
     */
    private File getFilePath(Context context) {
        File file = context.getFilesDir();
        if (!file.exists()) {
            file.mkdirs();
        }

        File logFile = new File(file, FILE_NAME);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logFile;
    }

    private String getTimeStampString() {
        Calendar mNow = Calendar.getInstance();
        // A new formatter is built on every call, using the device locale and millisecond
        // precision.
        SimpleDateFormat mDateTimeFormat = new SimpleDateFormat(DATE_TIME_STAMP_HIRES_FORMAT, Locale.getDefault());
        return mDateTimeFormat.format(mNow.getTime());
    }

    private boolean isLogEnable;

    /**
     * To enable the logger, set the Argument value as true, else false.
     *
     * @param enable
     */
    public void enableLog(boolean enable) {
        isLogEnable = enable;
    }

    /**
     * Repeats the create-if-missing steps of getFilePath in the external storage root; the result
     * is returned but not stored in logFile.
     */
    public File getExternalPath() {
        File file = Environment.getExternalStorageDirectory();

        if (!file.exists()) {
            file.mkdirs();
        }
        File logFile = new File(file, FILE_NAME);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logFile;
    }

    public File getLoggerFile() {
        return logFile;
    }

    /**
     * Must run before getLoggerFile, appendLog or deleteLog can see a file rather than null.
     */
    public void initialize(Context context) {
        logFile = getFilePath(context);
        Log.i(TAG, "Logger path - " + logFile.getAbsolutePath());
    }

    /**
     * Builds an ACTION_SEND intent whose subject is the app label, " log file export " and the
     * current timestamp; nothing is launched when attachmentFile is null.
     */
    public void launchSendLogWithAttachment(Context context, File attachmentFile) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        String appName = getAppName(context);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName + " log file export " + getTimeStampString());
        if (attachmentFile != null) {
            Log.d(TAG, "file:" + attachmentFile.getAbsolutePath());
            Log.d(TAG, "exists?" + (attachmentFile.exists() ? "true" : "false"));
            Log.d(TAG, "canRead?" + (attachmentFile.canRead() ? "true" : "false"));

            // Only a readable file is attached; its content URI comes from the authority
            // packageName + ".fileprovider", which must match a FileProvider declared by the app,
            // and the read-grant flag lets the receiving app open it.
            if (attachmentFile.canRead()) {
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Attached is " + appName + " log file!");
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", attachmentFile);
                emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                emailIntent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Nothing logged.  No file to send.");
            }

            // The chooser lets the user pick which app sends the message.
            context.startActivity(Intent.createChooser(emailIntent, "Send log file..."));
        }
    }

    /**
     * Shorthand that logs at verbose level.
     */
    public void printLog(String TAG, String message) {
        if (isLogEnable)
            printLog(LogLevel.VERBOSE, TAG, message);
    }

    /**
     * To delete the log file.
     */
    public boolean deleteLog() {
        // Returns true when there is nothing to delete (not initialized or not a regular file), so
        // false only means the delete call itself failed.
        File logFile = PromoLogUtils.getInstance().getLoggerFile();
        if (logFile != null) {
            if (logFile.isFile()) {
                FileUtils.emptyFile(logFile);
                return logFile.delete();
            }
        }
        return true;
    }

    /**
     * Source-retained int constants used as an annotation on printLog's level parameter, so
     * tooling can check that callers pass one of these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
        int ERROR = 0;
        int WARNING = 1;
        int INFO = 2;
        int DEBUG = 3;
        int VERBOSE = 4;
    }
}
