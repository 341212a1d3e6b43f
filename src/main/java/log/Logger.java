/*
 * Static logging front that sends every call to android.util.Log. The tag-less overloads fall back
 * to DEFAULT_TAG, and log and print both log at debug level.
 */
package log;

import android.util.Log;

/**
 * The app's log. Every spelling that the code uses ends in android.util.Log under the given tag,
 * or under "Watch" when no tag is given.
 */
public final class Logger {
    public static final String DEFAULT_TAG = "Watch";
    /**
     * Stateless, since all methods are static; it is kept for callers that want an instance.
     */
    public static final Logger instance = new Logger();

    public static void debug(String tag, String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        debug(DEFAULT_TAG, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String message) {
        info(DEFAULT_TAG, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void log(String message) {
        debug(DEFAULT_TAG, message);
    }

    public static void print(String tag, String message) {
        debug(tag, message);
    }

    /** Logs at the given priority; the first value is the tag, the others make the message. */
    public static void log(int priority, Object[] values) {
        // For example, values {"Ble", "scan", 3} give tag "Ble" and message "scan 3".
        StringBuilder message = new StringBuilder();
        for (int i = 1; i < values.length; i++) {
            message.append(i > 1 ? " " : "").append(values[i]);
        }
        // An empty array logs under DEFAULT_TAG with an empty message; a one-element array gives a
        // tag and an empty message.
        Log.println(priority, values.length > 0 ? String.valueOf(values[0]) : DEFAULT_TAG, message.toString());
    }
}
