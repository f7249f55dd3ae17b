/*
 * Click callback carrying the position, the clicked view and an untyped associated object.
 */
package shivaji.maharaj.photo.frame.editor.listener;

import android.view.View;

public interface ItemClickListener {
  void onItemClick(int position, View view, Object object);
}
