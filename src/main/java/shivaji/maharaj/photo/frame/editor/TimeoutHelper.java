/*
 * Wraps an optional Handler and pending Runnable for a timeout. create is the only way to get an
 * instance, because the constructor is private. cancel removes the pending callback and clears
 * both references.
 */
package shivaji.maharaj.photo.frame.editor;

import android.os.Handler;

import shivaji.util.Logger;

public class TimeoutHelper {
    private long timeoutMillis = 3000;
    private Runnable timeoutRunnable;
    private Handler handler;

    private TimeoutHelper() {
    }

    public static TimeoutHelper create() {
        return new TimeoutHelper();
    }

    public void cancel() {
        Logger.logDebug("TimeoutUtils", "Remove CallBack");
        // Both references must be set for a callback to be removed. Because both are nulled
        // afterwards, a second cancel only logs.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        handler = null;
        timeoutRunnable = null;
    }

}
