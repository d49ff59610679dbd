/*
 * Each instance writes at one fixed Android log priority under the tag "Measurement", with any
 * arguments placed after a colon.
 */
package unnamed;

import android.util.Log;

/**
 * One level of a MeasurementLogger: writes its messages to the Android log at that level.
 */
public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "Measurement", message);
    }

    public void log(String message, Object arg) {
        Log.println(priority, "Measurement", message + ": " + arg);
    }

    public void log(String message, Object arg1, Object arg2, Object arg3) {
        // For example, message "Event" with 1, 2 and 3 logs "Event: 1, 2, 3"; a null argument
        // prints as "null".
        Log.println(priority, "Measurement", message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }

    public void logWithArg(String message, Object arg) {
        log(message, arg);
    }

    public void logWithException(String message, Throwable error) {
        // The whole stack trace becomes the argument, so it is written after the message and a
        // colon.
        log(message, Log.getStackTraceString(error));
    }
}
