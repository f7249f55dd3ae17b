/*
 * Receives a bitmap once it is ready, one call per bitmap.
 */
package shivaji.maharaj.photo.frame.editor.ui.callback;

import android.graphics.Bitmap;

public interface BitmapListener {
  void onBitmapReady(Bitmap bitmap);
}
