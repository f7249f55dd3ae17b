package shivaji.maharaj.photo.frame.editor.listener;

/**
 * A tap on an empty cell asks for a photo, a press and release set the frame alpha, a change of
 * selection animates the bottom tools, and a touch on the collage reports whether it selected.
 */
public interface ScaleListener {
  void onPickPhoto();
  void onFrameAlphaChanged(float alpha);
  void onAnimateToolsBottom();
  void onCollageTouched(boolean isSelected);
}
