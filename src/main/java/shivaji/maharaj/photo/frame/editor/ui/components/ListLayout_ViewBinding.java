/*
 * Connects the ListLayout panel's view fields to the views of an inflated layout and clears them
 * again. The constructor resolves each id with its expected widget class and writes it into the
 * target's fields. unbind() nulls those fields and releases the target, so calling it a second
 * time throws.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class ListLayout_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which marks the bindings as released.
   */
  private ListLayout target;

  public ListLayout_ViewBinding(ListLayout target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup fail, and the quoted field name
    // appears in that error.
    target.layoutApply = Utils.findRequiredViewAsType(source, R.id.layoutApply, "field 'layoutApply'", ImageView.class);
    target.layoutBottomLayout = Utils.findRequiredViewAsType(source, R.id.layoutBottomLayout, "field 'layoutBottomLayout'", LinearLayout.class);
    target.layoutCancel = Utils.findRequiredViewAsType(source, R.id.layoutCancel, "field 'layoutCancel'", ImageView.class);
    target.layoutListLayout = Utils.findRequiredViewAsType(source, R.id.layoutListLayout, "field 'layoutListLayout'", RelativeLayout.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", LinearLayout.class);
    target.loadingListLayout = Utils.findRequiredViewAsType(source, R.id.loadingListLayout, "field 'loadingListLayout'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ListLayout target = this.target;
    // Prevents a second unbind() from touching a panel that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutApply = null;
    target.layoutBottomLayout = null;
    target.layoutCancel = null;
    target.layoutListLayout = null;
    target.listLayout = null;
    target.loadingListLayout = null;
  }
}
