/*
 * Binds the gallery activity's annotated fields to views found by id and routes clicks on the
 * image_back view to the activity's onClick through a debouncing listener. Every lookup is
 * required, so a missing id or a view of the wrong type fails during binding with the quoted name
 * in the message. unbind clears the fields, detaches the click listener and forgets the view, and
 * a second call throws IllegalStateException.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class PhotoGalleryActivity_ViewBinding implements Unbinder {
    private PhotoGalleryActivity target;
    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View imageBackView;

    public PhotoGalleryActivity_ViewBinding(final PhotoGalleryActivity target, View view) {
        this.target = target;
        target.btnBack = Utils.findRequiredViewAsType(view, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        target.btnHome = Utils.findRequiredViewAsType(view, R.id.btnHome, "field 'btnHome'", ImageView.class);
        target.gridPhoto = Utils.findRequiredViewAsType(view, R.id.grid_gallery_photo, "field 'gridPhoto'", GridView.class);
        target.linear_ad = Utils.findRequiredViewAsType(view, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        target.relative_no_photo = Utils.findRequiredViewAsType(view, R.id.relative_no_photo, "field 'relative_no_photo'", RelativeLayout.class);
        target.textTitle = Utils.findRequiredViewAsType(view, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        target.viewShadow = Utils.findRequiredView(view, R.id.view_shadow_top_common, "field 'viewShadow'");

        // The message names the method because this view is found only to receive clicks, not
        // stored in an activity field.
        View view2 = Utils.findRequiredView(view, R.id.image_back, "method 'onClick'");

        imageBackView = view2;

        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoGalleryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnBack = null;
        target.btnHome = null;
        target.gridPhoto = null;
        target.linear_ad = null;
        target.relative_no_photo = null;
        target.textTitle = null;
        target.viewShadow = null;
        // Removing the listener drops the anonymous class, which holds a reference to the
        // activity.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
    }
}
