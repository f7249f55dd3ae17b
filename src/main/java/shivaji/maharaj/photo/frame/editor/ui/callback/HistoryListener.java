package shivaji.maharaj.photo.frame.editor.ui.callback;

/**
 * Steps backward or forward through the history.
 */
public interface HistoryListener {
  void onPrevious();

  void onNext();
}
