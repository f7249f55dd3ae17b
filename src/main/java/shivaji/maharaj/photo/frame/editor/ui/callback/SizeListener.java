package shivaji.maharaj.photo.frame.editor.ui.callback;

/**
 * Notified with the number of the layout tapped.
 */
public interface SizeListener {
  void onLayoutSelected(int index);
}
