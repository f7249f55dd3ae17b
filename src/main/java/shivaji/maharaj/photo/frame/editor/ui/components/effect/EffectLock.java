package shivaji.maharaj.photo.frame.editor.ui.components.effect;

import java.util.List;

// Lock types stored in parallel with the effect titles at the same index
public class EffectLock {
    /**
     * Must have an entry for every title, because clearLockedEffect writes here at the matching
     * title's index.
     */
    private List<LayoutEffects.UnlockType> effects;
    private List<String> titles;

    public EffectLock(List<LayoutEffects.UnlockType> effects, List<String> titles) {
        this.effects = effects;
        this.titles = titles;
    }

    public List<LayoutEffects.UnlockType> getEffects() {
        return this.effects;
    }

    public List<String> getTitles() {
        return this.titles;
    }
}
