/*
 * Butter Knife binding for ListPhotoFramesAdapter.ViewHolder. It sets imgPhotoFrame from the
 * image_sticker ImageView in the given root, and unbind clears it.
 */
package shivaji.maharaj.photo.frame.editor.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import shivaji.maharaj.photo.frame.editor.R;

public class ListPhotoFramesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListPhotoFramesAdapter.ViewHolder target;

  public ListPhotoFramesAdapter$ViewHolder_ViewBinding(ListPhotoFramesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgPhotoFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_sticker, "field 'imgPhotoFrame'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListPhotoFramesAdapter.ViewHolder target = this.target;
    // The first unbind clears the target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhotoFrame = null;
  }
}
