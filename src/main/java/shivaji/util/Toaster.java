/*
 * Shows toasts using a Context stored once through setContext; every showToast call needs that
 * context already set.
 */
package shivaji.util;

import android.content.Context;
import android.widget.Toast;

public class Toaster {
    /**
     * Shared by all the overloads; it stays null until setContext is called.
     */
    private static Context context;

    public static void showToast(int message) {
        // Resolves the string resource, then goes through the overload that uses LENGTH_SHORT.
        Toaster.showToast(context.getString(message));
    }

    public static void setContext(Context context) {
        Toaster.context = context;
    }

    public static void showToast(String message) {
        Toaster.showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        toast.show();
    }
}
