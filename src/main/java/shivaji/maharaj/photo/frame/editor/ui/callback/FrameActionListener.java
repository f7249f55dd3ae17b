package shivaji.maharaj.photo.frame.editor.ui.callback;

/**
 * Callbacks for selecting, removing, moving and styling frame items, plus history.
 */
public interface FrameActionListener {
  void onItemSelected(int index);

  void onItemRemoved(int index);

  void onItemMoved(int direction);

  void onItemColorChanged(int color);

  void onItemSizeChanged(int size);

  void onItemRotated(int degrees);

  void onUndo();

  void onRedo();

  void onReset();
}
