/*
 * Thin static wrapper over android.util.Log; every call is skipped while the shared enabled flag
 * is false. logError uses the fixed TAG field, while the other methods take their tag from the
 * caller.
 */
package shivaji.util;

import android.util.Log;

public class Logger {

    private static boolean enabled = true;
    private static String TAG = "BAZOOKA";
    public static void logError(String message) {
        if (isEnabled()) {
            // Concatenating with "" turns a null message into the text "null".
            Log.e(TAG, "" + message);
        }
    }
    /**
     * The flag is static, so this switches logging for the whole process.
     */
    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logDebug(String TAG, String message) {
        if (isEnabled()) {
            Log.d(TAG, "" + message);
        }
    }

    public static void logInfo(String TAG, String message) {
        if (isEnabled()) {
            Log.i(TAG, "" + message);
        }
    }

    public static void logWarning(String TAG, String message) {
        if (isEnabled()) {
            Log.w(TAG, "" + message);
        }
    }

    public static void logErrorTagged(String TAG, String message) {
        if (isEnabled()) {
            Log.e(TAG, "" + message);
        }
    }
}
