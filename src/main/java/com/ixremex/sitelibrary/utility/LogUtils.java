/*
 * Provides a process-wide logging helper: a lazily created single instance holds a switch that
 * gates output to the Android log, and a log file in the app's internal files directory.
 * initialize must run before getLoggerFile or deleteLog see a file, because the file reference
 * stays null until then. That file can be handed to launchSendLogWithAttachment, which offers it
 * through a share chooser with a FileProvider URI, and deleteLog removes it. Levels are plain int
 * constants from LogLevel, each mapped onto the matching android.util.Log call.
 */
package com.ixremex.sitelibrary.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
 * This class help us to create a logs in our application file and share it.
 */
public class LogUtils {
    private static final boolean IS_WRITING_ENABLE = false;
    private static final String TAG = "LogUtils";
    private static final String FILE_NAME = "MMRCLogger.txt";
    private static final String DATE_TIME_STAMP_HIRES_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final int MAX_FILE_SIZE = 1024 * 1024;
    private static final int ENABLED_LOG_LEVEL = LogLevel.DEBUG;
    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    private static LogUtils mInstance;
    /**
     * Null until initialize runs; deleteLog and getLoggerFile read it as it is.
     */
    private File logFile;
    /**
     * Starts false, so printLog writes nothing until enableLog(true) is called.
     */
    private boolean isLogEnable = false;

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LogUtils();
        }
        return mInstance;
    }

    /**
     * Makes sure the internal files directory and the log file both exist, then returns the file;
     * an IOException from creation is only printed, so the returned File may not exist on disk.
     */
    private File getFilePath(Context context) {
        File filesDir = context.getFilesDir();
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        File file = new File(filesDir, FILE_NAME);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Returns true when there is nothing to delete, either because initialize never ran or because
     * the path is not a regular file; otherwise the result is whatever File.delete reports after
     * FileUtils.emptyFile runs on it.
     */
    public boolean deleteLog() {
        File loggerFile = getInstance().getLoggerFile();
        if (loggerFile == null || !loggerFile.isFile()) {
            return true;
        }
        FileUtils.emptyFile(loggerFile);
        return loggerFile.delete();
    }

    public void enableLog(boolean logEnable) {
        isLogEnable = logEnable;
    }

    /**
     * Same create-if-missing steps as getFilePath, but rooted at the external storage directory;
     * nothing in this class stores or reads the returned file.
     */
    public File getExternalPath() {
        File sdCard = Environment.getExternalStorageDirectory();
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }
        File file = new File(sdCard, FILE_NAME);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public File getLoggerFile() {
        return logFile;
    }

    /**
     * Resolves and creates the internal log file and writes its absolute path to the Android log;
     * call this once before any method that reads logFile.
     */
    public void initialize(Context context) {
        logFile = getFilePath(context);
        Log.i(TAG, "Logger path - " + logFile.getAbsolutePath());
    }

    /**
     * Each LogLevel constant picks its Log method; any other int, and VERBOSE (4) too, falls to
     * Log.v, so for example level 7 is logged as verbose.
     */
    public void printLog(int level, String tag, String text) {
        if (isLogEnable) {
            switch (level) {
                case LogLevel.ERROR:
                    Log.e(tag, text);
                    break;
                case LogLevel.WARNING:
                    Log.w(tag, text);
                    break;
                case LogLevel.INFO:
                    Log.i(tag, text);
                    break;
                case LogLevel.DEBUG:
                    Log.d(tag, text);
                    break;
                default:
                    Log.v(tag, text);
                    break;
            }
        }
    }

    /**
     * Passes 4, the VERBOSE value, so these messages always go through Log.v when logging is on.
     */
    public void printLog(String tag, String text) {
        if (isLogEnable) {
            printLog(4, tag, text);
        }
    }

    private void appendLog(String level, String text) {
        String stamp = getTimeStampString();
        File logFile = LogUtils.getInstance().getLoggerFile();
        if (logFile != null) {
            // Start a fresh file once the size limit is exceeded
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
            try (BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true))) {
                buf.append(level).append(" ");
                buf.append(stamp).append(" ");
                buf.append(text);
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

    /**
     * Returns the application's name.
     *
     * @return the application's name as a displayable string. Returns "Unknown"
     * if unable to retrieve the name.
     */
    private String getAppName(Context context) {
        // Looks up this package's ApplicationInfo to read its display label; if the lookup throws
        // NameNotFoundException, appInfo stays null and "Unknown" is returned.
        ApplicationInfo appInfo = null;
        PackageManager packMgmr = context.getPackageManager();
        try {
            appInfo = packMgmr.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return (String) (appInfo != null ? packMgmr.getApplicationLabel(appInfo) : "Unknown");
    }

    /**
     * Get the current time as a simple string
     *
     * @return date time string containing date and time
     */
    private String getTimeStampString() {
        // Formats the current moment in the default locale with the year-to-milliseconds pattern;
        // a new formatter is built on each call.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_STAMP_HIRES_FORMAT, Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    /**
     * Opens a chooser to share the given log file
     *
     * @param parentContext      Context used to start the chooser
     * @param internalLoggerPath Log file to attach
     */
    public void launchSendLogWithAttachment(Context parentContext, File internalLoggerPath) {

        // Builds an ACTION_SEND text/plain intent whose subject carries the app name and the
        // current timestamp.
        String emailBody, emailSubject, appName = null;
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        appName = getAppName(parentContext);
        emailIntent.setType("text/plain");
        emailSubject = appName + " log file export " + getTimeStampString();
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
        File file = internalLoggerPath;
        // A null file means no chooser is shown at all.
        if (file != null) {
            Log.d(TAG, "file:" + file.getAbsolutePath());
            Log.d(TAG, "exists?" + (file.exists() ? "true" : "false"));
            Log.d(TAG, "canRead?" + (file.canRead() ? "true" : "false"));
            // A readable file is attached as a content URI with read permission granted to the
            // receiving app; an unreadable one gets only an explanatory body and no attachment.
            if (file.canRead()) {
                emailBody = "Attached is " + appName + " log file!";
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
                // The authority is the package name plus ".fileprovider", so a FileProvider with
                // exactly that authority must be declared for getUriForFile to succeed.
                emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, FileProvider.getUriForFile(parentContext, parentContext.getPackageName() + ".fileprovider", file));
                emailIntent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                emailBody = "Nothing logged.  No file to send.";
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
            }
            parentContext.startActivity(Intent.createChooser(emailIntent, "Send log file..."));
        }
    }

    /**
     * Source-only retention: the annotation is dropped after compilation, and the values are used
     * as ordinary ints from 0 to 4.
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
