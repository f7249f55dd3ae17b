package shivaji.maharaj.photo.frame.editor.ui.callback;

public interface TextSelectionListener {
  /**
   * Delivers the chosen text together with its colour as an int.
   */
  void onTextSelected(String text, int color);
}
