/*
 * Connects the views of FilterEffectsActivity. The constructor looks up each id in the given root
 * view, casts it, and stores it in the matching package-private field; unbind sets those fields
 * back to null. ButterKnife.bind in the activity's onCreate runs the constructor, so every bound
 * field is set before the activity's own code uses it.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import shivaji.maharaj.photo.frame.editor.R;

public class FilterEffectsActivity_ViewBinding implements Unbinder {
    private FilterEffectsActivity target;

    /**
     * findRequiredViewAsType throws, naming the field, if an id is missing or has the wrong type,
     * so the layout must contain all twelve views.
     */
    public FilterEffectsActivity_ViewBinding(FilterEffectsActivity target, View source) {
        this.target = target;

        target.aviLoading = Utils.findRequiredViewAsType(source, R.id.avi_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
        target.gpuImage = Utils.findRequiredViewAsType(source, R.id.gpu_image_photo, "field 'gpuImage'", GPUImageView.class);
        target.imageApply = Utils.findRequiredViewAsType(source, R.id.effectApply, "field 'imageApply'", ImageView.class);
        target.imageCancel = Utils.findRequiredViewAsType(source, R.id.effectCancel, "field 'imageCancel'", ImageView.class);
        target.imageOrigin = Utils.findRequiredViewAsType(source, R.id.imageOriginEffect, "field 'imageOrigin'", ImageView.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.linear_loading, "field 'layoutLoading'", LinearLayout.class);
        target.layoutSeekBar = Utils.findRequiredViewAsType(source, R.id.layoutSeekBar, "field 'layoutSeekBar'", LinearLayout.class);
        target.linearListEffects = Utils.findRequiredViewAsType(source, R.id.listEffect, "field 'linearListEffects'", LinearLayout.class);
        target.loadingEffect = Utils.findRequiredViewAsType(source, R.id.loadingListEffect, "field 'loadingEffect'", ProgressBar.class);
        target.relativeOriginal = Utils.findRequiredViewAsType(source, R.id.relative_original, "field 'relativeOriginal'", RelativeLayout.class);
        target.seekBarAdjuster = Utils.findRequiredViewAsType(source, R.id.seekBarAdjusterEffect, "field 'seekBarAdjuster'", SeekBar.class);
        target.textPercent = Utils.findRequiredViewAsType(source, R.id.txtPercentageAdjuster, "field 'textPercent'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterEffectsActivity target = this.target;
        // Binding can be cleared only once: target is nulled right after this check, so a second
        // call throws instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.aviLoading = null;
        target.gpuImage = null;
        target.imageApply = null;
        target.imageCancel = null;
        target.imageOrigin = null;
        target.layoutLoading = null;
        target.layoutSeekBar = null;
        target.linearListEffects = null;
        target.loadingEffect = null;
        target.relativeOriginal = null;
        target.seekBarAdjuster = null;
        target.textPercent = null;
    }
}
