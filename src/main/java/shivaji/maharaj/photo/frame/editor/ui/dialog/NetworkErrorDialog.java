package shivaji.maharaj.photo.frame.editor.ui.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import shivaji.maharaj.photo.frame.editor.R;

/**
 * This class represents a message dialog when error occurs while connection
 */
public class NetworkErrorDialog {

  /**
   * Builds a new dialog on every call and shows it at once over the given activity.
   */
  public static void show(Activity activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setCancelable(true);
    builder.setMessage(R.string.pc_message_not_connect_network);
    builder.setPositiveButton(R.string.pc_text_button_yes, null);
    builder.create().show();
  }
}
