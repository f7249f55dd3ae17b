package shivaji.maharaj.photo.frame.editor.listener;

/**
 * onScale carries the scale value. Visibility is reported separately through onVisible.
 */
public interface ScaleListener {
  void onScaleStart();
  void onScale(float scale);
  void onScaleEnd();
  void onVisible(boolean visible);
}
