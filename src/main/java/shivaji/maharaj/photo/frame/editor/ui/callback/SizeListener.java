package shivaji.maharaj.photo.frame.editor.ui.callback;

/**
 * Notified with the new size value whenever it changes.
 */
public interface SizeListener {
  void onSizeChanged(int size);
}
