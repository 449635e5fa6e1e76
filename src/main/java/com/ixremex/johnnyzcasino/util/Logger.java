package com.ixremex.johnnyzcasino.util;

import android.util.Log;

/**
 * The app's logger, writing to logcat. Levels follow LogUtils2: 0 error, 1 warning, 2 info,
 * 3 debug, anything else verbose.
 */
public class Logger {

    private static final int ERROR = 0;
    private static final int WARNING = 1;
    private static final int INFO = 2;
    private static final int DEBUG = 3;

    private static Logger instance;

    private Logger() {
    }

    /**
     * @return the one logger of the app
     */
    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    /**
     * Logs a message at debug level.
     *
     * @param tag log tag
     * @param message text, may be null
     */
    public void log(String tag, String message) {
        log(DEBUG, tag, message);
    }

    /**
     * Logs a message at the given level.
     *
     * @param level 0 error, 1 warning, 2 info, 3 debug, other verbose
     * @param tag log tag
     * @param message text, may be null
     */
    public void log(int level, String tag, String message) {
        // Log refuses a null message, and callers pass error bodies that may be null.
        String text = String.valueOf(message);
        switch (level) {
            case ERROR:
                Log.e(tag, text);
                break;
            case WARNING:
                Log.w(tag, text);
                break;
            case INFO:
                Log.i(tag, text);
                break;
            case DEBUG:
                Log.d(tag, text);
                break;
            default:
                Log.v(tag, text);
                break;
        }
    }

    /**
     * Same as {@link #log(int, String, String)}.
     *
     * @param level 0 error, 1 warning, 2 info, 3 debug, other verbose
     * @param tag log tag
     * @param message text, may be null
     */
    public void logWithLevel(int level, String tag, String message) {
        log(level, tag, message);
    }

    /**
     * Logs a message at debug level.
     *
     * @param tag log tag
     * @param message text, may be null
     */
    public void debug(String tag, String message) {
        log(DEBUG, tag, message);
    }
}
