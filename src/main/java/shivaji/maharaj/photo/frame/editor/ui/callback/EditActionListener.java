package shivaji.maharaj.photo.frame.editor.ui.callback;

import android.graphics.Bitmap;

/**
 * Reports a chosen bitmap, new text, a chosen colour or a cancellation.
 */
public interface EditActionListener {

  void onBitmapSelected(Bitmap bitmap);

  void onTextChanged(String text);

  void onColorSelected(int colorCode);

  void onCancel();
}
