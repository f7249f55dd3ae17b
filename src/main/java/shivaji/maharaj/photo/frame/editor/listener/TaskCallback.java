/*
 * Reports a task starting and then finishing, with whether it succeeded.
 */
package shivaji.maharaj.photo.frame.editor.listener;

public interface TaskCallback {
  void onStart();
  void onDone(boolean success);
}
