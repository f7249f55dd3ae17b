package shivaji.maharaj.photo.frame.editor.ui.callback;

public interface TextSelectionListener {
  /**
   * Delivers the chosen frame's url together with its position in the list.
   */
  void onFrameSelected(String framePath, int position);
}
