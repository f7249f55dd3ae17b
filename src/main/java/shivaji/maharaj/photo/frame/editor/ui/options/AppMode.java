/*
 * Three constants, PHOTO_EDITOR, PHOTO_COLLAGE and PHOTO_FRAME, with no fields or methods.
 */
package shivaji.maharaj.photo.frame.editor.ui.options;

public enum AppMode {
    PHOTO_EDITOR,
    PHOTO_COLLAGE,
    PHOTO_FRAME
}
