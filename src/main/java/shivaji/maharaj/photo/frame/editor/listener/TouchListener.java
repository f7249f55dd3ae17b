/*
 * Forwards a touch event together with the view that received it.
 */
package shivaji.maharaj.photo.frame.editor.listener;

import android.view.MotionEvent;
import android.view.View;

public interface TouchListener {
  public void onTouch(View view,MotionEvent event);
}
