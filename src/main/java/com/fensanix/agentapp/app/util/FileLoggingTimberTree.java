/*
 * A Timber tree that appends each log line to a file rather than to logcat. log posts every
 * message to a dedicated HandlerThread, so file writes stay off the calling thread and run one at
 * a time in posting order. Each write formats a timestamped line and appends it to the file named
 * by JivoFileUtils.getLogName in the given directory. It then deletes every other file in that
 * directory except that file and its "log_"-prefixed counterpart.
 */
package com.fensanix.agentapp.app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class FileLoggingTimberTree extends Timber.DebugTree {

    private static final String TAG = FileLoggingTimberTree.class.getSimpleName();

    /**
     * SimpleDateFormat pattern: day name, month, day, year, time with milliseconds, and zone
     * offset.
     */
    public static final String TIMESTAMP_FORMAT = "E MMM dd yyyy HH:mm:ss:SSSZ";

    private Handler mBackgroundHandler;
    private HandlerThread mHandlerThread;

    String directoryPath;

    public FileLoggingTimberTree(String directoryPath) {
        this.directoryPath = directoryPath;
        init();
    }

    private void init(){
        mHandlerThread = new HandlerThread(TAG);
        // The thread must be started before getLooper is called, since the looper exists only once
        // the thread runs.
        mHandlerThread.start();

        mBackgroundHandler = new Handler(mHandlerThread.getLooper());
    }

    @Override
    protected void log(final int priority, final String tag, final String message, Throwable throwable) {
        // Only priority, tag and message reach the file; the Throwable is not written.
        mBackgroundHandler.post(()-> writeLog(priority, tag, message));
    }

    private void writeLog(int priority, String tag, String message){
        try {

            // A null or empty directory path silently drops the message.
            if (this.directoryPath == null || this.directoryPath.isEmpty()){
                return;
            }

            File root = new File(this.directoryPath);
            if (!root.exists()) {
                root.mkdir();
            }
            SimpleDateFormat sdf = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.getDefault());
            final String logFileName = JivoFileUtils.getLogName();
            File file = new File(root.getAbsolutePath() + File.separator + logFileName);
            // createNewFile does nothing when the file already exists, and opening the stream in
            // append mode keeps earlier lines.
            file.createNewFile();
            if (file.exists()) {
                OutputStream fo = new FileOutputStream(file, true);
                fo.write((sdf.format(new Date()) + " " + getErrorForPriority(priority) + "/" + tag + ": " + message + "\n")
                        .getBytes());
                fo.close();
            }

            // remove every other file in the directory except the current log files
            File[] files = root.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return !name.equalsIgnoreCase(logFileName) && !name.equalsIgnoreCase("log_" + logFileName);
                }
            });

            // listFiles returns null when root is not a readable directory; the resulting
            // exception falls into the catch below.
            if (files.length > 0) {
                for (File f : files) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            // Any failure is only reported to logcat and that message is lost; nothing propagates
            // out of the handler thread.
            Log.e(TAG, "Error while logging into file : " + e);
        }
    }

    private String getErrorForPriority(int priority){
        // Info maps to I, error to E, and every other priority, including debug and warn, to V;
        // each prefix ends in a newline, so the tag and message begin on the following line.
        return priority == Log.INFO ? "I:\n" : (priority == Log.ERROR ? "E:\n" : "V:\n");
    }
}
