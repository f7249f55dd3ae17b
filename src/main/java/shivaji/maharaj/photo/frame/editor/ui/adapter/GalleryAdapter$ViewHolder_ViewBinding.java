/*
 * Butter Knife binding for GalleryAdapter.ViewHolder. It sets imgPhoto from the image_sticker view
 * and fails if that view is missing or is not an ImageView; unbind clears the field.
 */
package shivaji.maharaj.photo.frame.editor.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import shivaji.maharaj.photo.frame.editor.R;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.ViewHolder target;

  public GalleryAdapter$ViewHolder_ViewBinding(GalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_sticker, "field 'imgPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryAdapter.ViewHolder target = this.target;
    // The first unbind clears the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
  }
}
