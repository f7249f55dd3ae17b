/*
 * Receives a click's event kind, its item data, position and folder name.
 */
package shivaji.maharaj.photo.frame.editor.ui.callback;

import shivaji.maharaj.photo.frame.editor.ui.options.ClickEvent;

public interface ItemClickListener {
  void onItemClicked(ClickEvent event, Object data, int position, String folder);
}
