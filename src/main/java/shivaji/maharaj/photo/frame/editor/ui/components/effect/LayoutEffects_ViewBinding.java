/*
 * Copies the five view fields of LayoutEffects from views found by id in the given source view.
 * Each required lookup throws with a message naming the field if the id is missing or the view has
 * the wrong type. unbind clears all five fields and may run only once.
 */
package shivaji.maharaj.photo.frame.editor.ui.components.effect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class LayoutEffects_ViewBinding implements Unbinder {
    private LayoutEffects target;

    public LayoutEffects_ViewBinding(LayoutEffects target, View source) {
        this.target = target;
        target.gpuImage = Utils.findRequiredViewAsType(source, R.id.gpu_image_filter, "field 'gpuImage'", ImageView.class);
        target.imageLock = Utils.findRequiredViewAsType(source, R.id.image_lock_effect, "field 'imageLock'", ImageView.class);
        target.relativeRoot = Utils.findRequiredViewAsType(source, R.id.relative_root_item_effects, "field 'relativeRoot'", RelativeLayout.class);
        target.textTitleFilter = Utils.findRequiredViewAsType(source, R.id.text_item_effects, "field 'textTitleFilter'", TextView.class);
        // viewSelected is looked up as a plain View, so no type check is made for it.
        target.viewSelected = Utils.findRequiredView(source, R.id.viewEffectSelected, "field 'viewSelected'");
    }

    @Override
    public void unbind() {
        LayoutEffects target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gpuImage = null;
        target.imageLock = null;
        target.relativeRoot = null;
        target.textTitleFilter = null;
        target.viewSelected = null;
    }
}
