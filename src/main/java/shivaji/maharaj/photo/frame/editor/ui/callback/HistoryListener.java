package shivaji.maharaj.photo.frame.editor.ui.callback;

/**
 * Notified when the sticker tools are applied or cancelled.
 */
public interface HistoryListener {
  void onApplySticker();

  void onDeleteSticker();
}
