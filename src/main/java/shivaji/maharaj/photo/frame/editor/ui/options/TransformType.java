package shivaji.maharaj.photo.frame.editor.ui.options;

/**
 * Operations performed when manipulating a view.
 */
public enum TransformType {
    /**
     * ROTATE takes no direction here; FLIP_V and FLIP_H share their names with EditAction
     * constants.
     */
    ROTATE,
    FLIP_V,
    FLIP_H
}
