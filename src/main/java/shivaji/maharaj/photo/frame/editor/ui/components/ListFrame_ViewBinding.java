/*
 * Connects the ListFrame panel's view fields to the views of an inflated layout and clears them
 * again. The constructor finds each id with its expected class and assigns it into the target. The
 * strip field is filled from horizontal_recycler_view, whose id differs from the field's name.
 * unbind() nulls every field and releases the target, and a second call throws.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class ListFrame_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which is how repeat calls are detected.
   */
  private ListFrame target;

  public ListFrame_ViewBinding(ListFrame target, View source) {
    this.target = target;

    target.frameApply = Utils.findRequiredViewAsType(source, R.id.frameApply, "field 'frameApply'", ImageView.class);
    target.txtframe = Utils.findRequiredViewAsType(source, R.id.txtframe, "field 'txtframe'", TextView.class);
    target.frameCancel = Utils.findRequiredViewAsType(source, R.id.frameCancel, "field 'frameCancel'", ImageView.class);
    target.layoutBottomListFrame = Utils.findRequiredViewAsType(source, R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'", LinearLayout.class);
    target.layoutListFrame = Utils.findRequiredViewAsType(source, R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
    target.loadingListFrame = Utils.findRequiredViewAsType(source, R.id.loadingListFrame, "field 'loadingListFrame'", ProgressBar.class);
    // The id and the field name differ here, so renaming either one means updating this line.
    target.recyclerViewListFrame = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListFrame target = this.target;
    // Throwing on a second unbind() keeps the cleanup to exactly one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameApply = null;
    target.txtframe = null;
    target.frameCancel = null;
    target.layoutBottomListFrame = null;
    target.layoutListFrame = null;
    target.loadingListFrame = null;
    target.recyclerViewListFrame = null;
  }
}
