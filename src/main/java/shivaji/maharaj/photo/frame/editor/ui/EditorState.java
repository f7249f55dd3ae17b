/*
 * Process-wide static editor settings: an enabled flag, the current project type (PHOTO_COLLAGE by
 * default) and a shared collage touch listener. The listener is null until something assigns it.
 */
package shivaji.maharaj.photo.frame.editor.ui;

import shivaji.maharaj.photo.frame.editor.listener.CollageTouchListener;
import shivaji.maharaj.photo.frame.editor.ui.options.ProjectType;

public class EditorState {
 public static boolean enabled = true;
  public static ProjectType layoutType = ProjectType.PHOTO_COLLAGE;
  public static CollageTouchListener touchListener;

}
