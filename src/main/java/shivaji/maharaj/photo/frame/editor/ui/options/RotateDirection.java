/*
 * Two constants, ROTATE_L then ROTATE_R, so ROTATE_L has ordinal zero.
 */
package shivaji.maharaj.photo.frame.editor.ui.options;

public enum  RotateDirection {
    ROTATE_L,
    ROTATE_R
}
