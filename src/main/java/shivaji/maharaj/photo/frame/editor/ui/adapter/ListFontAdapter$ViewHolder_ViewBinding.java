/*
 * Butter Knife binding for ListFontAdapter.ViewHolder. It sets txtContent from txt_name and
 * txtIndex from txtStt in the given root, and unbind sets both fields back to null.
 */
package shivaji.maharaj.photo.frame.editor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import shivaji.maharaj.photo.frame.editor.R;

public class ListFontAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListFontAdapter.ViewHolder target;

  public ListFontAdapter$ViewHolder_ViewBinding(ListFontAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtContent'", TextView.class);
    target.txtIndex = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtStt, "field 'txtIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    ListFontAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.txtIndex = null;
  }
}
