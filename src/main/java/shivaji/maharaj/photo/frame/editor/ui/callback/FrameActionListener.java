package shivaji.maharaj.photo.frame.editor.ui.callback;

/**
 * Callbacks of the bottom tools: zoom, rotate, flip and change the photo, and the bar's visibility.
 */
public interface FrameActionListener {
  void onZoomIn(int action);

  void onZoomOut(int action);

  void onRotateLeft(int action);

  void onRotateRight(int action);

  void onRotatePhoto(int action);

  void onToolsBottomVisibilityChanged(int visibility);

  void onAddPhoto();

  void onFlipVertical();

  void onFlipHorizontal();
}
