package shivaji.maharaj.photo.frame.editor.ui.options;

/**
 * Indicates the state the touch system is in.
 */
public enum TouchMode {
    /**
     * NONE is the state when no drag or zoom gesture is active.
     */
    NONE,
    DRAG,
    ZOOM
}
