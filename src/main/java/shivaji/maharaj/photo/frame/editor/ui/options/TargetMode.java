/*
 * Two constants, FOR_PHOTO_EDITOR and FOR_PHOTO_COLLAGE, with no other members.
 */
package shivaji.maharaj.photo.frame.editor.ui.options;

public enum TargetMode {
    FOR_PHOTO_EDITOR,
    FOR_PHOTO_COLLAGE
}
