/*
 * Connects the ListFilter panel's view fields to the views in an inflated layout, and later
 * disconnects them. The constructor looks up each id in the source view with the expected widget
 * class and writes the result straight into the target's package-visible fields. unbind() sets
 * those same fields back to null and drops the target, so the binding works exactly once and must
 * be created before it is undone.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class ListFilter_ViewBinding implements Unbinder {
  /**
   * Holds the bound panel until unbind(); null afterwards marks the bindings as already cleared.
   */
  private ListFilter target;

  public ListFilter_ViewBinding(ListFilter target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the quoted field name is only used in that failure's message.
    target.bgOriginFilter = Utils.findRequiredViewAsType(source, R.id.bgOriginFilter, "field 'bgOriginFilter'", ImageView.class);
    target.filterApply = Utils.findRequiredViewAsType(source, R.id.filterApply, "field 'filterApply'", ImageView.class);
    target.txtfilter = Utils.findRequiredViewAsType(source, R.id.txtfilter, "field 'txtfilter'", TextView.class);
    target.filterCancel = Utils.findRequiredViewAsType(source, R.id.filterCancel, "field 'filterCancel'", ImageView.class);
    target.filterOriginal = Utils.findRequiredViewAsType(source, R.id.filterOriginal, "field 'filterOriginal'", RelativeLayout.class);
    target.layoutListFilter = Utils.findRequiredViewAsType(source, R.id.layoutListFilter, "field 'layoutListFilter'", RelativeLayout.class);
    target.listFilter = Utils.findRequiredViewAsType(source, R.id.listFilter, "field 'listFilter'", LinearLayout.class);
    target.loadingListFilter = Utils.findRequiredViewAsType(source, R.id.loadingListFilter, "field 'loadingListFilter'", ProgressBar.class);
    target.seekBarAlphaFilter = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaFilter, "field 'seekBarAlphaFilter'", SeekBar.class);
    target.txtAlphaFilter = Utils.findRequiredViewAsType(source, R.id.txtAlphaFilter, "field 'txtAlphaFilter'", TextView.class);
    target.txtTitleAlphaFilter = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaFilter, "field 'txtTitleAlphaFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    ListFilter target = this.target;
    // A second unbind() throws here instead of silently clearing fields of an object it no longer
    // owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the panel stop referencing the detached views.
    target.bgOriginFilter = null;
    target.filterApply = null;
    target.txtfilter = null;
    target.filterCancel = null;
    target.filterOriginal = null;
    target.layoutListFilter = null;
    target.listFilter = null;
    target.loadingListFilter = null;
    target.seekBarAlphaFilter = null;
    target.txtAlphaFilter = null;
    target.txtTitleAlphaFilter = null;
  }
}
