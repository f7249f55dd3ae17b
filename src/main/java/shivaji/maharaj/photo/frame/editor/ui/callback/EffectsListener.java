/*
 * Receives the LayoutEffects value chosen, once for each selection made.
 */
package shivaji.maharaj.photo.frame.editor.ui.callback;

import shivaji.maharaj.photo.frame.editor.ui.components.effect.LayoutEffects;

public interface EffectsListener {
  void onEffectSelected(LayoutEffects effect);
}
