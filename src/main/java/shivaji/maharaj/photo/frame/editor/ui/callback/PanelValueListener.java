package shivaji.maharaj.photo.frame.editor.ui.callback;

/**
 * Each callback receives the current progress of its own control.
 */
public interface PanelValueListener {
  void onRotationChanged(int progress);

  void onScaleChanged(int progress);

  void onOpacityChanged(int progress);
}
