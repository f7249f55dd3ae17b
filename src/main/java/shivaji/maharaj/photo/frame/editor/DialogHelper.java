/*
 * Shows a cancelable alert with a string-resource message and two labeled buttons, passing each
 * listener straight to its button. Back or an outside tap dismisses the dialog without calling
 * either listener.
 */
package shivaji.maharaj.photo.frame.editor;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogHelper {
    public static void showDialog(Activity activity, int message, String positiveText,String negativeText,
                                  DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.create().show();
    }
}
