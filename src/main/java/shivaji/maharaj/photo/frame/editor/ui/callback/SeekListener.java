package shivaji.maharaj.photo.frame.editor.ui.callback;

/**
 * Receives the number of the filter tapped.
 */
public interface SeekListener {
  void onFilterSelected(int index);
}
