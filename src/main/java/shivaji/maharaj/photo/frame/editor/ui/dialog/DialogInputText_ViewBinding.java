/*
 * Fills the four view fields of a DialogInputText with views looked up by id in a source view, and
 * sets them back to null on unbind. Each lookup is required, so a missing id or a view of the
 * wrong type fails when the binding is built. The target is cleared before its fields, so unbind
 * may run only once: a second call finds no target and throws IllegalStateException.
 */
package shivaji.maharaj.photo.frame.editor.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class DialogInputText_ViewBinding implements Unbinder {
  private DialogInputText target;

  public DialogInputText_ViewBinding(DialogInputText target, View source) {
    this.target = target;

    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edit_txt_dialog_text, "field 'edtInput'", EditText.class);
    target.listFont = Utils.findRequiredViewAsType(source, R.id.list_font, "field 'listFont'", ListView.class);
    target.viewColor = Utils.findRequiredView(source, R.id.viewColor, "field 'viewColor'");
    target.linear_ad = Utils.findRequiredViewAsType(source, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DialogInputText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInput = null;
    target.listFont = null;
    target.viewColor = null;
    target.linear_ad = null;
  }
}
