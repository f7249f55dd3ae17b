/*
 * Two constants, BLUR and EFFECT, with no fields or methods.
 */
package shivaji.maharaj.photo.frame.editor.ui.options;

public enum  EffectType {
    BLUR,
    EFFECT
}
