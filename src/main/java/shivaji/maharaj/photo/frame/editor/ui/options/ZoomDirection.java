/*
 * Two constants; ZOOM_OUT comes first, so its ordinal is zero and ZOOM_IN's is one.
 */
package shivaji.maharaj.photo.frame.editor.ui.options;

public enum ZoomDirection {
    ZOOM_OUT,
    ZOOM_IN
}
