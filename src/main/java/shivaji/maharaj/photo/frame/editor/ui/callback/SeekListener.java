package shivaji.maharaj.photo.frame.editor.ui.callback;

/**
 * Receives the progress value each time it changes.
 */
public interface SeekListener {
  void onSeekChanged(int progress);
}
