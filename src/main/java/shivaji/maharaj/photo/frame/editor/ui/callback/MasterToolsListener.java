package shivaji.maharaj.photo.frame.editor.ui.callback;

/**
 * Receives the taps on the main bottom toolbar, one callback per tool button.
 */
public interface MasterToolsListener {
  void onFrameClicked();

  void onStickerClicked();

  void onEffectClicked();

  void onFilterClicked();

  void onLayoutClicked();

  void onBorderClicked();

  void onBlurClicked();

  void onBackgroundClicked();

  void onTextClicked();

  void onShareClicked();
}
