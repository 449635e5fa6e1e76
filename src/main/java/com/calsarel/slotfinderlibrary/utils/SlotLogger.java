/*
 * Singleton logger that sends messages to Android Log by level, gated by a switch that is off by
 * default. initialize must run first: it resolves a log file in the app's internal files directory
 * and creates it when missing. Until then getLoggerFile returns null and deleteLog does nothing.
 * appendLog appends one timestamped line to that file and restarts the file once it grows past the
 * size cap. launchSendLogWithAttachment shares the file through a FileProvider in a chooser.
 */
package com.calsarel.slotfinderlibrary.utils;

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

public class SlotLogger {
    private static final boolean IS_WRITING_ENABLE = false;
    /**
     * 1048576 is 1024 × 1024 bytes.
     */
    private static final  int MAX_FILE_SIZE = 1048576;//1MB
    private static final String TAG = "LogUtils";
    private static final String FILE_NAME = "MMRCLogger.txt";
    private static final int ENABLED_LOG_LEVEL = LogLevel.DEBUG;
    /**
     * Created on the first getInstance call and then reused.
     */
    private static SlotLogger mInstance;
    /**
     * 24-hour time with millisecond precision.
     */
    private static final String DATE_TIME_STAMP_HIRES_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * Stays null until initialize is called.
     */
    private File logFile;
    /**
     * Starts false, so printLog writes nothing until enableLog(true) is called.
     */
    private boolean isLogEnable = false;

    /**
     * SOURCE retention keeps this annotation only for compile-time checks of int arguments. The
     * levels run from ERROR 0 to VERBOSE 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
        int ERROR = 0;
        int WARNING = 1;
        int INFO = 2;
        int DEBUG = 3;
        int VERBOSE = 4;
    }


    public static SlotLogger getInstance() {
        if (mInstance == null) {
            mInstance = new SlotLogger();
        }
        return mInstance;
    }

    private SlotLogger() {
    }

    /**
     * Sets logFile, so it must be called before appendLog, deleteLog or getLoggerFile have a file
     * to use.
     */
    public void initialize(Context context) {
        logFile = getFilePath(context);
        Log.i(TAG, "Logger path - " + logFile.getAbsolutePath() );
    }

    public void enableLog(boolean isLogEnable) {
        this.isLogEnable = isLogEnable;
    }

    private String getTimeStampString() {
        final Calendar c = Calendar.getInstance();
        // A new formatter is built on each call, using the default locale.
        final SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_STAMP_HIRES_FORMAT, Locale.getDefault());
        return formatter.format(c.getTime());
    }

    /**
     * Uses the root of external storage. An IOException from createNewFile is only printed, so the
     * returned file may not exist.
     */
    public File getExternalPath() {
        File sdCard = Environment.getExternalStorageDirectory();
        if (!sdCard.exists()) sdCard.mkdirs();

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

    /**
     * The files directory is private to the app, so sharing it requires the FileProvider URI used
     * in launchSendLogWithAttachment.
     */
    private File getFilePath(Context context) {
        File baseDir = context.getFilesDir();
        if (!baseDir.exists()) baseDir.mkdirs();

        File file = new File(baseDir, FILE_NAME);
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
     * Reads the file from the singleton instead of a parameter. If the file is longer than
     * MAX_FILE_SIZE it is emptied and deleted, then recreated. For example, at 1048577 bytes the
     * next call leaves a file holding only the new line.
     */
    private void appendLog(String urlName, String result) {
        String dateTime = getTimeStampString();
        File logFile = getInstance().getLoggerFile();

        if (logFile != null) {
            if(logFile.length()> MAX_FILE_SIZE){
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
                // Each entry is written as "urlName dateTime result" followed by a line break.
                buf.append(urlName).append(" ");
                buf.append(dateTime).append(" ");
                buf.append(result);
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
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            
        }
        // Falls back to "Unknown" when the package lookup fails.
        final String appName = (String) (appInfo != null ? pm.getApplicationLabel(appInfo) : "Unknown");
        return appName;
    }

    /**
     * Does nothing when logFile is null. Otherwise it always opens a chooser, even if the file is
     * unreadable.
     */
    public void launchSendLogWithAttachment(Context context, File logFile) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        String appName = getAppName(context);

        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName + " log file export " + getTimeStampString());

        if (logFile != null) {
            Log.d(TAG, "file:" + logFile.getAbsolutePath());
            Log.d(TAG, "exists?" + (logFile.exists() ? "true" : "false"));
            Log.d(TAG, "canRead?" + (logFile.canRead() ? "true" : "false"));

            if (logFile.canRead()) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Attached is " + appName + " log file!");
                // The authority is the package name plus ".fileprovider" and must match a
                // FileProvider declared by the app. The read-grant flag lets the chosen app open
                // the content URI.
                emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", logFile));
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Nothing logged.  No file to send.");
            }

            context.startActivity(Intent.createChooser(emailIntent, "Send log file..."));
        }
    }

    public void printLog(@LogLevel int level, String tag, String msg) {
        if (!isLogEnable) return;

        // Any level other than 0 to 3, including VERBOSE, goes to Log.v.
        switch (level){
            case LogLevel.ERROR:
                Log.e(tag,msg);
                break;
            case LogLevel.WARNING:
                Log.w(tag,msg);
                break;
            case LogLevel.INFO:
                Log.i(tag,msg);
                break;
            case LogLevel.DEBUG:
                Log.d(tag,msg);
                break;
                default:
                    Log.v(tag,msg);
                    break;


        }


    }
    /**
     * Logs at VERBOSE.
     */
    public void printLog(String tag, String msg) {
        if (!isLogEnable) return;

        printLog(LogLevel.VERBOSE, tag, msg);
    }


    public File getLoggerFile() {
        return logFile;
    }

    /**
     * Returns true when no file is set or the path is not a regular file. Otherwise it empties the
     * file and returns the result of delete.
     */
    public boolean deleteLog() {
        File file = getInstance().getLoggerFile();

        if (file != null && file.isFile()) {
            FileUtils.emptyFile(file);
            return file.delete();
        }

        return true;
    }
}
