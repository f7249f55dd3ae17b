/*
 * Parameterless callback telling the implementer that something was triggered.
 */
package shivaji.maharaj.photo.frame.editor.listener;

public interface SimpleListener {
  void onTrigger();
}
