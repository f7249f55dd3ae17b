/*
 * Six constants in rotate, flip and zoom pairs, with no fields or methods.
 */
package shivaji.maharaj.photo.frame.editor.ui.options;

public enum EditAction {
    ROTATE_L,
    ROTATE_R,
    FLIP_V,
    FLIP_H,
    ZOOM_IN,
    ZOOM_OUT
}
