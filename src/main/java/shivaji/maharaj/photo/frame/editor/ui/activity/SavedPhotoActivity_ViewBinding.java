/*
 * Binds SavedPhotoActivity's @BindView fields to the views found under a root view, and clears
 * them again. The constructor looks up each id with ButterKnife's Utils helpers; the quoted field
 * description is used in the error thrown when a required view is missing or has the wrong type.
 * unbind may run only once and nulls every field the constructor set.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class SavedPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks this binding as cleared.
     */
    private SavedPhotoActivity target;

    /**
     * For an activity, ButterKnife.bind passes the window's decor view as source, so
     * setContentView must already have run.
     */
    public SavedPhotoActivity_ViewBinding(SavedPhotoActivity target, View source) {
        this.target = target;

        // Fields are assigned in alphabetical order; the order has no effect because each lookup
        // is independent.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", ImageView.class);
        target.btnShareFacebook = Utils.findRequiredViewAsType(source, R.id.btnShareFacebook, "field 'btnShareFacebook'", FrameLayout.class);
        target.btnShareGooglePlus = Utils.findRequiredViewAsType(source, R.id.btnShareGooglePlus, "field 'btnShareGooglePlus'", FrameLayout.class);
        target.btnShareInstagram = Utils.findRequiredViewAsType(source, R.id.btnShareInstagram, "field 'btnShareInstagram'", FrameLayout.class);
        target.btnShareMessageDefault = Utils.findRequiredViewAsType(source, R.id.btnShareMessageDefault, "field 'btnShareMessageDefault'", FrameLayout.class);
        target.btnShareMessageFacebook = Utils.findRequiredViewAsType(source, R.id.btnShareMessageFacebook, "field 'btnShareMessageFacebook'", FrameLayout.class);
        target.btnShareMessageMore = Utils.findRequiredViewAsType(source, R.id.btnShareMessageMore, "field 'btnShareMessageMore'", FrameLayout.class);
        target.btnShareTwitter = Utils.findRequiredViewAsType(source, R.id.btnShareTwitter, "field 'btnShareTwitter'", FrameLayout.class);
        target.iconShareFacebook = Utils.findRequiredViewAsType(source, R.id.iconShareFacebook, "field 'iconShareFacebook'", ImageView.class);
        target.iconShareGooglePlus = Utils.findRequiredViewAsType(source, R.id.iconShareGooglePlus, "field 'iconShareGooglePlus'", ImageView.class);
        target.iconShareInstagram = Utils.findRequiredViewAsType(source, R.id.iconShareInstagram, "field 'iconShareInstagram'", ImageView.class);
        target.iconShareMessageDefault = Utils.findRequiredViewAsType(source, R.id.iconShareMessageDefault, "field 'iconShareMessageDefault'", ImageView.class);
        target.iconShareMessageFacebook = Utils.findRequiredViewAsType(source, R.id.iconShareMessageFacebook, "field 'iconShareMessageFacebook'", ImageView.class);
        target.iconShareMessageMore = Utils.findRequiredViewAsType(source, R.id.iconShareMessageMore, "field 'iconShareMessageMore'", ImageView.class);
        target.iconShareTwitter = Utils.findRequiredViewAsType(source, R.id.iconShareTwitter, "field 'iconShareTwitter'", ImageView.class);
        // The layout id image_photo_saved differs from the field name; the pairing comes from the
        // field's @BindView annotation.
        target.imagePhotoSaved = Utils.findRequiredViewAsType(source, R.id.image_photo_saved, "field 'imagePhotoSaved'", ImageView.class);
        target.layoutAdRecommendedSave = Utils.findRequiredViewAsType(source, R.id.layoutAdRecommendedSave, "field 'layoutAdRecommendedSave'", LinearLayout.class);
        target.layoutPhotoRecommended = Utils.findRequiredViewAsType(source, R.id.layoutPhotoRecommended, "field 'layoutPhotoRecommended'", LinearLayout.class);
        target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.layoutAd, "field 'mLayoutAd'", LinearLayout.class);
        target.mainViewSavePhoto = Utils.findRequiredViewAsType(source, R.id.mainViewSavePhoto, "field 'mainViewSavePhoto'", LinearLayout.class);
        target.textPhotoPath = Utils.findRequiredViewAsType(source, R.id.text_save_path, "field 'textPhotoPath'", TextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        // findRequiredView is used without a type argument because this field is declared as a
        // plain View.
        target.viewShadowTop = Utils.findRequiredView(source, R.id.view_shadow_top_common, "field 'viewShadowTop'");
    }

    @Override
    public void unbind() {
        SavedPhotoActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first keeps this binding from holding on to the activity after it
        // is cleared.
        this.target = null;

        // Clears the same 24 fields the constructor assigned, in the same order, so the activity
        // no longer refers to those views.
        target.btnBack = null;
        target.btnHome = null;
        target.btnShareFacebook = null;
        target.btnShareGooglePlus = null;
        target.btnShareInstagram = null;
        target.btnShareMessageDefault = null;
        target.btnShareMessageFacebook = null;
        target.btnShareMessageMore = null;
        target.btnShareTwitter = null;
        target.iconShareFacebook = null;
        target.iconShareGooglePlus = null;
        target.iconShareInstagram = null;
        target.iconShareMessageDefault = null;
        target.iconShareMessageFacebook = null;
        target.iconShareMessageMore = null;
        target.iconShareTwitter = null;
        target.imagePhotoSaved = null;
        target.layoutAdRecommendedSave = null;
        target.layoutPhotoRecommended = null;
        target.mLayoutAd = null;
        target.mainViewSavePhoto = null;
        target.textPhotoPath = null;
        target.textTitle = null;
        target.viewShadowTop = null;
    }
}
