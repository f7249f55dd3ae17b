/*
 * Three constants, FILTER, FRAME and BACKGROUND, declared in that order with no members.
 */
package shivaji.maharaj.photo.frame.editor.ui.options;

public enum EditorTab {
    FILTER,
    FRAME,
    BACKGROUND
}
