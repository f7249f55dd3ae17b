/*
 * Binds PhotoDetailActivity's image buttons, ad container, pager, footer and shadow view from a
 * source view, and routes clicks on the delete, set-wallpaper and share images to the activity's
 * OnClick. Those three views are kept in fields so that unbind can detach their listeners. unbind
 * then nulls every bound field and works once per binding.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
    private PhotoDetailActivity target;
    private View viewSetWallpaper;
    private View viewDelete;
    private View viewShare;

    public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
        this.target = target;
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back_gallery, "field 'mImageBack'", ImageView.class);
        // Lookup and cast are split so the same View can be cast into the field and also kept for
        // the listener; the description names both the field and the method for the error raised
        // when the id is missing.
        View view = Utils.findRequiredView(source, R.id.image_delete_photo, "field 'mImageDelete' and method 'OnClick'");
        target.mImageDelete = Utils.castView(view, R.id.image_delete_photo, "field 'mImageDelete'", ImageView.class);
        this.viewDelete = view;
        // DebouncingOnClickListener ignores a rapid second tap, so a double tap reaches OnClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // mImageEdit gets no listener here, unlike its neighbours.
        target.mImageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit_photo, "field 'mImageEdit'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.image_set_wallpaper, "field 'mImageSetWallpaper' and method 'OnClick'");
        target.mImageSetWallpaper = Utils.castView(view, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", ImageView.class);
        this.viewSetWallpaper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_share_photo, "field 'mImageShare' and method 'OnClick'");
        target.mImageShare = Utils.castView(view, R.id.image_share_photo, "field 'mImageShare'", ImageView.class);
        this.viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.linear_ad = Utils.findRequiredViewAsType(source, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_photo, "field 'mPager'", ViewPager.class);
        target.rootFooter = Utils.findRequiredViewAsType(source, R.id.linear_root_footer, "field 'rootFooter'", LinearLayout.class);
        target.viewShadowBottom = Utils.findRequiredView(source, R.id.view_shadow_bottom_common, "field 'viewShadowBottom'");
    }

    public void unbind() {
        PhotoDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind fails at the check above.
        this.target = null;
        target.mImageBack = null;
        target.mImageDelete = null;
        target.mImageEdit = null;
        target.mImageSetWallpaper = null;
        target.mImageShare = null;
        target.linear_ad = null;
        target.mPager = null;
        target.rootFooter = null;
        target.viewShadowBottom = null;
        // Removing the listeners stops these views from holding the activity through the anonymous
        // classes that capture target.
        this.viewDelete.setOnClickListener(null);
        this.viewDelete = null;
        this.viewSetWallpaper.setOnClickListener(null);
        this.viewSetWallpaper = null;
        this.viewShare.setOnClickListener(null);
        this.viewShare = null;
    }
}
