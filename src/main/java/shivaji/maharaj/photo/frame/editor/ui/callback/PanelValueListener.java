/*
 * Receives new progress values for the collage size, corners and spacing.
 */
package shivaji.maharaj.photo.frame.editor.ui.callback;

public interface PanelValueListener {
  void onCollageSizeChanged(int progress);

  void onCornerChanged(int progress);

  void onSpaceChanged(int progress);
}
