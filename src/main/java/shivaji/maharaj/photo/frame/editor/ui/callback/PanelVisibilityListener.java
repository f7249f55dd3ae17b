package shivaji.maharaj.photo.frame.editor.ui.callback;

/**
 * Notified when the top bar's back or save button is pressed.
 */
public interface PanelVisibilityListener {
  void onBackClick();

  void onDoneClick();
}
