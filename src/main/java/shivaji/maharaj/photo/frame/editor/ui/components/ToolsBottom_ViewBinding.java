/*
 * Holds the view lookups that ButterKnife.bind uses for ToolsBottom: the constructor resolves
 * nineteen ids under the given source view and stores each typed view in the matching ToolsBottom
 * field, and unbind() later clears those same fields. Lookups go through
 * Utils.findRequiredViewAsType, so a missing id or a view of another class makes binding fail
 * instead of leaving the field null; the quoted field name is used in that failure message.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class ToolsBottom_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind() clears it; null marks the bindings as already
     * released.
     */
    private ToolsBottom target;

    public ToolsBottom_ViewBinding(ToolsBottom target, View source) {
        this.target = target;

        // These assignments reach ToolsBottom's fields directly, which is why the bound fields in
        // ToolsBottom are not private and this class shares its package.
        target.btnChangePhoto = Utils.findRequiredViewAsType(source, R.id.btnChangePhoto, "field 'btnChangePhoto'", LinearLayout.class);
        target.btnFlipH = Utils.findRequiredViewAsType(source, R.id.btnFlipH, "field 'btnFlipH'", LinearLayout.class);
        target.btnFlipV = Utils.findRequiredViewAsType(source, R.id.btnFlipV, "field 'btnFlipV'", LinearLayout.class);
        target.btnRotate360 = Utils.findRequiredViewAsType(source, R.id.btnRotate360, "field 'btnRotate360'", LinearLayout.class);
        target.btnRotateL = Utils.findRequiredViewAsType(source, R.id.btnRotateL, "field 'btnRotateL'", LinearLayout.class);
        target.btnRotateR = Utils.findRequiredViewAsType(source, R.id.btnRotateR, "field 'btnRotateR'", LinearLayout.class);
        target.btnZoomIn = Utils.findRequiredViewAsType(source, R.id.btnZoomIn, "field 'btnZoomIn'", LinearLayout.class);
        target.btnZoomOut = Utils.findRequiredViewAsType(source, R.id.btnZoomOut, "field 'btnZoomOut'", LinearLayout.class);
        target.iconChangePhoto = Utils.findRequiredViewAsType(source, R.id.iconChangePhoto, "field 'iconChangePhoto'", ImageView.class);
        target.iconFlipH = Utils.findRequiredViewAsType(source, R.id.iconFlipH, "field 'iconFlipH'", ImageView.class);
        target.iconFlipV = Utils.findRequiredViewAsType(source, R.id.iconFlipV, "field 'iconFlipV'", ImageView.class);
        target.iconRotateL = Utils.findRequiredViewAsType(source, R.id.iconRotateL, "field 'iconRotateL'", ImageView.class);
        target.iconRotateR = Utils.findRequiredViewAsType(source, R.id.iconRotateR, "field 'iconRotateR'", ImageView.class);
        target.iconZoomIn = Utils.findRequiredViewAsType(source, R.id.iconZoomIn, "field 'iconZoomIn'", ImageView.class);
        target.iconZoomOut = Utils.findRequiredViewAsType(source, R.id.iconZoomOut, "field 'iconZoomOut'", ImageView.class);
        target.layoutTools = Utils.findRequiredViewAsType(source, R.id.layoutTools, "field 'layoutTools'", RelativeLayout.class);
        target.layoutToolsClick = Utils.findRequiredViewAsType(source, R.id.layoutToolsClick, "field 'layoutToolsClick'", LinearLayout.class);
        target.toolsApply = Utils.findRequiredViewAsType(source, R.id.toolsApply, "field 'toolsApply'", ImageView.class);
        target.toolsCancel = Utils.findRequiredViewAsType(source, R.id.toolsCancel, "field 'toolsCancel'", ImageView.class);
    }

    @Override
    public void unbind() {
        ToolsBottom target = this.target;
        // unbind() works only once: the target reference is cleared first, so a second call throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, ToolsBottom no longer holds these views, and any of its methods that touch
        // them would throw NullPointerException.
        target.btnChangePhoto = null;
        target.btnFlipH = null;
        target.btnFlipV = null;
        target.btnRotate360 = null;
        target.btnRotateL = null;
        target.btnRotateR = null;
        target.btnZoomIn = null;
        target.btnZoomOut = null;
        target.iconChangePhoto = null;
        target.iconFlipH = null;
        target.iconFlipV = null;
        target.iconRotateL = null;
        target.iconRotateR = null;
        target.iconZoomIn = null;
        target.iconZoomOut = null;
        target.layoutTools = null;
        target.layoutToolsClick = null;
        target.toolsApply = null;
        target.toolsCancel = null;
    }
}
