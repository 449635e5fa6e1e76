/*
 * Sends messages to logcat, keeps a text log file in the app's internal files directory, and
 * offers that file through a share chooser. initialize must run before any file-based call,
 * because it sets logFile, which getLoggerFile, deleteLog and appendLog read; before that they see
 * null. printLog writes to logcat only after enableLog(true). appendLog prefixes each line with a
 * priority and a millisecond timestamp, and restarts the file once it passes the size limit. One
 * instance is shared through getInstance.
 */
package com.calsarel.inboxlibrary.utils;

import android.annotation.SuppressLint;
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

public class InboxLogger {

    /**
     * 1,048,576 bytes, checked by appendLog before each write.
     */
    private static final int MAX_FILE_SIZE = 1024 * 1024; //1MB
    private static final boolean IS_WRITING_ENABLE = false;
    private static final int ENABLED_LOG_LEVEL = LogLevel.DEBUG;
    private static final String DATE_TIME_STAMP_HIRES_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String FILE_NAME = "MMRCLogger.txt";
    private static final String TAG = "LogUtils";

    private static InboxLogger mInstance;
    private File logFile;
    private boolean isLogEnable = false;

    private InboxLogger() {
    }

    /**
     * Runs only while ENABLED_LOG_LEVEL equals LogLevel.DEBUG, which is the value the constant is
     * set to.
     */
    private void appendLog(String priority, String message) {
        if ((ENABLED_LOG_LEVEL) == LogLevel.DEBUG) {
            String timeStamp = getTimeStampString();
            InboxLogger inboxLogUtil = getInstance();
            File logFile = inboxLogUtil.getLoggerFile();
            if (logFile != null) {
                // A file over the limit is emptied and deleted, then recreated below, so a file of
                // 1,048,577 bytes starts again from zero before this line is added; the size is
                // checked only before writing, so the file can end slightly above the limit.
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
                //BufferedWriter for performance, true to set append to file flag
                try (BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true))) {
                    buf.append(priority).append(" ");
                    buf.append(timeStamp).append(" ");
                    buf.append(message);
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
    }

    private String getAppName(Context context) {
        String appName = null;
        final PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Uses the label "Unknown" when the package lookup failed and applicationInfo stayed null.
        appName = (String) ((applicationInfo != null) ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
        return appName;
    }

    /**
     * Uses internal storage, so no storage permission is involved; the file is created empty if
     * absent, and a creation failure is only printed, which can leave a File that does not exist.
     */
    private File getFilePath(Context context) {

        File baseDirForFile = context.getFilesDir();
        if (!baseDirForFile.exists()) {
            baseDirForFile.mkdirs();
        }
        File file = new File(baseDirForFile, FILE_NAME);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static InboxLogger getInstance() {
        if (mInstance == null) {
            mInstance = new InboxLogger();
        }
        return mInstance;
    }

    private String getTimeStampString() {
        Calendar calendar = Calendar.getInstance();
        // A new formatter is built on each call, so no formatter instance is shared between
        // callers; the pattern gives millisecond precision in the device's default locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_TIME_STAMP_HIRES_FORMAT, Locale.getDefault());
        return simpleDateFormat.format(calendar.getTime());
    }

    public boolean deleteLog() {
        InboxLogger inboxLogUtil = getInstance();
        File logFile = inboxLogUtil.getLoggerFile();

        // No log file counts as already deleted, so the method reports true.
        if (logFile == null || !logFile.isFile()) return true;

        FileUtils.emptyFile(this.logFile);
        return logFile.delete();
    }

    public void enableLog(boolean enableLog) {
        this.isLogEnable = enableLog;
    }

    /**
     * Returns a file with the same name at the root of external storage and creates it if absent;
     * unlike initialize, it does not set logFile.
     */
    public File getExternalPath() {
        File baseDirForFile = Environment.getExternalStorageDirectory();
        if (!baseDirForFile.exists()) {
            baseDirForFile.mkdirs();
        }
        File file = new File(baseDirForFile, FILE_NAME);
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
     * Must be called with a Context before any file logging; getFilePath creates the file if
     * needed, and its absolute path is logged.
     */
    public void initialize(Context context) {
        logFile = getFilePath(context);
        Log.i(TAG, "Logger path - " + logFile.getAbsolutePath());
    }

    public void launchSendLogWithAttachment(Context context, File logFile) {

        // A plain-text ACTION_SEND intent whose subject combines the app name and the current
        // timestamp.
        Intent mail = new Intent(Intent.ACTION_SEND);
        String appName = getAppName(context);
        mail.setType("text/plain");
        mail.putExtra(Intent.EXTRA_SUBJECT, appName + " log file export " + getTimeStampString());
        // With a null file, no chooser is shown at all.
        if (logFile != null) {
            Log.d(TAG, "file:" + logFile.getAbsolutePath());
            Log.d(TAG, "exists?" + ((logFile.exists()) ? "true" : "false"));
            Log.d(TAG, "canRead?" + ((logFile.canRead()) ? "true" : "false"));
            if (logFile.canRead()) {
                mail.putExtra(Intent.EXTRA_TEXT, "Attached is " + appName + " log file!");
                // The content URI comes from FileProvider with the authority "<package
                // name>.fileprovider", and the read-permission flag lets the chosen app open the
                // file.
                mail.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", logFile));
                mail.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                mail.putExtra(Intent.EXTRA_TEXT, "Nothing logged.  No file to send.");
            }
            context.startActivity(Intent.createChooser(mail, "Send log file..."));
        }
    }

    public void printLog(@LogLevel int priority, String tag, String message) {
        if (isLogEnable) {
            // Unknown priority values share the VERBOSE branch through default, so a priority of 7
            // is logged with Log.v.
            switch (priority) {
                case LogLevel.VERBOSE:
                default:
                    Log.v(tag, message);
                    break;
                case LogLevel.DEBUG:
                    Log.d(tag, message);
                    break;
                case LogLevel.INFO:
                    Log.i(tag, message);
                    break;
                case LogLevel.WARNING:
                    Log.w(tag, message);
                    break;
                case LogLevel.ERROR:
                    Log.e(tag, message);
                    break;
            }
        }


    }

    /**
     * Shorthand that logs at VERBOSE.
     */
    public void printLog(String tag, String message) {
        if (isLogEnable) {
            printLog(LogLevel.VERBOSE, tag, message);
        }
    }

    /**
     * Source retention means the annotation only marks int parameters such as printLog's priority
     * and leaves nothing at runtime; the values run from ERROR 0 to VERBOSE 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
        int VERBOSE = 4;
        int DEBUG = 3;
        int INFO = 2;
        int WARNING = 1;
        int ERROR = 0;
    }
}
