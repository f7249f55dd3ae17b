/*
 * Single-callback interface that implementers use to react to a start event.
 */
package shivaji.maharaj.photo.frame.editor.listener;

public interface ActionListener {
  void onStart();
}
