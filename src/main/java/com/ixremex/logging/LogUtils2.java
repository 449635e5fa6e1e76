/*
 * Forwards messages to android.util.Log by severity level and can probe whether a file accepts
 * appended writes. getInstance lazily creates one shared instance. Both logging methods do nothing
 * unless enabled is true, and it starts false.
 */
package com.ixremex.logging;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class LogUtils2 {

	private static LogUtils2 instance;
	
	/**
	 * Level codes for log; any other value falls to the default branch and logs as verbose.
	 */
	private static final int ERROR = 0;
	private static final int WARNING = 1;
	private static final int INFO = 2;
	private static final int DEBUG = 3;
	private static final int VERBOSE = 4;
	
	private boolean enabled = false;

	private LogUtils2() {
		
	}
	
	public static LogUtils2 getInstance(){
		if(instance == null) {
			instance = new LogUtils2();
		}
		return instance;
	}
	
	public void log(int logType, String logTag, String log) {
		if (enabled) {
			// For example, logType 3 goes to Log.d, while 7 matches no case and goes to Log.v.
			switch(logType) {
		       case VERBOSE:
		            Log.v(logTag, log);
		            break;
		        case ERROR:
		            Log.e(logTag, log);
		            break;
		        case DEBUG:
		            Log.d(logTag, log);
		            break;
		        case WARNING:
		            Log.w(logTag, log);
		            break;
		        case INFO:
		            Log.i(logTag, log);
		            break;
		        default:
		            Log.v(logTag, log);
		            break;
		    }
		}
		
	}
	
	public void verbose(String logTag, String log) {
		if (enabled) {
			log(VERBOSE, logTag, log);
		}
		
	}
	
	/**
	 * Only existing regular files reporting writable are probed; null or missing files are
	 * skipped, and write errors go to Log.e instead of being thrown.
	 */
	public void probeWritable(File file) {
		String logTag = "LogUtils";
		if (file!= null 
				&& file.isFile() && file.canWrite()) {
			// Appends a space to check that the file can be written
			// Append mode keeps the existing content, so each successful probe adds one space
			// to the end of the file.
			try (BufferedWriter bufWriter = new BufferedWriter(new FileWriter(file,true))) {
				bufWriter.append(" ");
				bufWriter.close();
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
				Log.e(logTag,"FileNotFoundException Error in writing logs");
			} catch (IOException ioe) {
				ioe.printStackTrace();
				Log.e(logTag,"Error in writing logs");
			}			
		}
	}
}
