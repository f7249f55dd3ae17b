/*
 * Binds and clears ToolsTop's back button, save button and top bar layout for ButterKnife.bind. A
 * missing id or wrong view type throws IllegalStateException, and calling unbind twice also
 * throws.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class ToolsTop_ViewBinding implements Unbinder {
  private ToolsTop target;

  public ToolsTop_ViewBinding(ToolsTop target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_top_back, "field 'btnBack'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_top_save, "field 'btnSave'", ImageView.class);
    target.layoutTopPhotoEditor = Utils.findRequiredViewAsType(source, R.id.layoutTopPhotoEditor, "field 'layoutTopPhotoEditor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ToolsTop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binder holds no reference to the ToolsTop.
    this.target = null;

    target.btnBack = null;
    target.btnSave = null;
    target.layoutTopPhotoEditor = null;
  }
}
