package shivaji.maharaj.photo.frame.editor.ui.callback;

/**
 * Notified when the panel is shown or hidden.
 */
public interface PanelVisibilityListener {
  void onShow();

  void onHide();
}
