/*
 * Binds the activity's annotated view fields to the views found by id under the given root and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails at bind time with the quoted field name in the message. A second unbind throws
 * IllegalStateException because target is already null.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.ui.custom.NonSwipeableViewPager;

public class PhotoFrameActivity_ViewBinding implements Unbinder {
    private PhotoFrameActivity target;

    public PhotoFrameActivity_ViewBinding(PhotoFrameActivity target, View view) {
        this.target = target;
        target.btnBack = Utils.findRequiredViewAsType(view, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        target.linear_ad = Utils.findRequiredViewAsType(view, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        target.btnHome = Utils.findRequiredViewAsType(view, R.id.btnHome, "field 'btnHome'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.pager_frames, "field 'mViewPager'", NonSwipeableViewPager.class);
        target.textTitle = Utils.findRequiredViewAsType(view, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        // Looked up without a type check because the field is a plain View.
        target.viewShadow = Utils.findRequiredView(view, R.id.view_shadow_top_common, "field 'viewShadow'");
    }

    @Override
    public void unbind() {
        PhotoFrameActivity target = this.target;
        // The null check is what makes a repeated unbind fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnBack = null;
        target.linear_ad = null;
        target.btnHome = null;
        target.mViewPager = null;
        target.textTitle = null;
        target.viewShadow = null;
    }
}
