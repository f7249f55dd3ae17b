/*
 * Four touch-phase callbacks (down, leave, move and release), each given the view and its
 * MotionEvent.
 */
package shivaji.maharaj.photo.frame.editor.listener;

import android.view.MotionEvent;
import android.view.View;

public interface GestureListener {
  void onDown(View v,MotionEvent event);
  void onLeave(View v,MotionEvent event);
  void onMove(View v,MotionEvent event);
  void onRelease(View v,MotionEvent event);
}
