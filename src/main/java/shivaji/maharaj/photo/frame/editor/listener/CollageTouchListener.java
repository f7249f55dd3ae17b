/*
 * Callbacks for collage interaction: an item container was selected, the collage was touched (with
 * its selection state), a photo pick was requested, and raw touch events.
 */
package shivaji.maharaj.photo.frame.editor.listener;

import android.view.MotionEvent;
import android.view.View;

import shivaji.maharaj.photo.frame.editor.ui.customview.CollageItemContainer;

public interface CollageTouchListener {

  void onItemSelected(CollageItemContainer collageItemContainer);
  void onCollageTouched(boolean isSelected);
  void onPickPhoto();
  void onTouch(View anyView,MotionEvent event);
}
