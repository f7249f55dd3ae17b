/*
 * Callback pair: a plain readiness signal, and delivery of a Bitmap.
 */
package shivaji.maharaj.photo.frame.editor.listener;

import android.graphics.Bitmap;

public interface BitmapListener {
  void onReady();
  void onBitmapReady(Bitmap bitmap);
}
