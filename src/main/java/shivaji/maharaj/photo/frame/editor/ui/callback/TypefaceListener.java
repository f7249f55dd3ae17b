/*
 * Notified with the Typeface that is picked, once per selection.
 */
package shivaji.maharaj.photo.frame.editor.ui.callback;

import android.graphics.Typeface;

public interface TypefaceListener {
  void onTypefaceSelected(Typeface typeface);
}
