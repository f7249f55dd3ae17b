/*
 * Two constants, PHOTO_COLLAGE and PHOTO_FRAME, with no fields or methods.
 */
package shivaji.maharaj.photo.frame.editor.ui.options;

public enum ProjectType {
    PHOTO_COLLAGE,
    PHOTO_FRAME
}
