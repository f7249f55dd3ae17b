/*
 * Fills each of BorderLayout's seven bound view fields by finding its id in the given root view
 * and casting it to the field's type. unbind sets them all back to null, so the panel drops its
 * view references.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;

import shivaji.maharaj.photo.frame.editor.R;

public class BorderLayout_ViewBinding implements Unbinder {
    private BorderLayout target;

    public BorderLayout_ViewBinding(BorderLayout borderLayout, View view) {
        this.target = borderLayout;
        // Each lookup throws if the id is missing from the view or the view has another type; the
        // quoted field name goes into that message.
        borderLayout.borderApply = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.borderApply, "field 'borderApply'", ImageView.class);
        borderLayout.borderCancel = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.borderCancel, "field 'borderCancel'", ImageView.class);
        borderLayout.layoutBorder = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.layoutBorder, "field 'layoutBorder'", RelativeLayout.class);
        borderLayout.layoutBorderCorner = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.layoutBorderCorner, "field 'layoutBorderCorner'", LinearLayout.class);
        borderLayout.seekBarCornerBorder = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.seekBarCornerBorder, "field 'seekBarCornerBorder'", SeekBar.class);
        borderLayout.seekBarSizeBorder = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.seekBarSizeBorder, "field 'seekBarSizeBorder'", SeekBar.class);
        borderLayout.seekBarSpaceBorder = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.seekBarSpaceBorder, "field 'seekBarSpaceBorder'", SeekBar.class);
    }

    @Override
    public void unbind() {
        BorderLayout borderLayout = this.target;
        // A second unbind finds target already null and returns without touching the fields.
        if (borderLayout == null) {
            return;
        }
        // target is cleared before the fields, so the clearing runs only once.
        this.target = null;
        borderLayout.borderApply = null;
        borderLayout.borderCancel = null;
        borderLayout.layoutBorder = null;
        borderLayout.layoutBorderCorner = null;
        borderLayout.seekBarCornerBorder = null;
        borderLayout.seekBarSizeBorder = null;
        borderLayout.seekBarSpaceBorder = null;
    }

}
