/*
 * Connects a ToolsMasterBottom's view fields to the views under a root view, and clears them again
 * in unbind. The constructor looks up each id under source and writes the cast view straight into
 * the target's field, so those fields must stay reachable from this package. ButterKnife.bind
 * finds this class by the target's class name plus _ViewBinding, so renaming either class breaks
 * that lookup.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class ToolsMasterBottom_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ToolsMasterBottom target;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is missing under source
   * or its view has another type, and the quoted field name goes into that message. A layout used
   * with ToolsMasterBottom must therefore contain every id below with the listed type.
   */
  public ToolsMasterBottom_ViewBinding(ToolsMasterBottom target, View source) {
    this.target = target;

    target.btnBlur = Utils.findRequiredViewAsType(source, R.id.btnBlur, "field 'btnBlur'", LinearLayout.class);
    target.btnBorder = Utils.findRequiredViewAsType(source, R.id.btnBorder, "field 'btnBorder'", LinearLayout.class);
    // Field and id names differ here: btnColor is bound to R.id.btnBackground, and iconColor below
    // is bound to R.id.iconBackground.
    target.btnColor = Utils.findRequiredViewAsType(source, R.id.btnBackground, "field 'btnColor'", LinearLayout.class);
    target.btnEffect = Utils.findRequiredViewAsType(source, R.id.btnEffect, "field 'btnEffect'", LinearLayout.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btnFilter, "field 'btnFilter'", LinearLayout.class);
    target.btnFrame = Utils.findRequiredViewAsType(source, R.id.btnFrame, "field 'btnFrame'", LinearLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", LinearLayout.class);
    target.btnSticker = Utils.findRequiredViewAsType(source, R.id.btnSticker, "field 'btnSticker'", LinearLayout.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", LinearLayout.class);
    target.btnTriggerAds = Utils.findRequiredViewAsType(source, R.id.btnTriggerAds, "field 'btnTriggerAds'", LinearLayout.class);
    target.iconBlur = Utils.findRequiredViewAsType(source, R.id.iconBlur, "field 'iconBlur'", ImageView.class);
    target.iconColor = Utils.findRequiredViewAsType(source, R.id.iconBackground, "field 'iconColor'", ImageView.class);
    target.iconBorder = Utils.findRequiredViewAsType(source, R.id.iconBorder, "field 'iconBorder'", ImageView.class);
    target.iconEffect = Utils.findRequiredViewAsType(source, R.id.iconEffect, "field 'iconEffect'", ImageView.class);
    target.iconFilter = Utils.findRequiredViewAsType(source, R.id.iconFilter, "field 'iconFilter'", ImageView.class);
    target.iconFrame = Utils.findRequiredViewAsType(source, R.id.iconFrame, "field 'iconFrame'", ImageView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.iconLayout, "field 'iconLayout'", ImageView.class);
    target.iconShare = Utils.findRequiredViewAsType(source, R.id.iconShare, "field 'iconShare'", ImageView.class);
    target.iconSticker = Utils.findRequiredViewAsType(source, R.id.iconSticker, "field 'iconSticker'", ImageView.class);
    target.iconText = Utils.findRequiredViewAsType(source, R.id.iconText, "field 'iconText'", ImageView.class);
    target.iconTriggerAds = Utils.findRequiredViewAsType(source, R.id.iconTriggerAds, "field 'iconTriggerAds'", ImageView.class);
    target.layoutToolsMaster = Utils.findRequiredViewAsType(source, R.id.layoutToolsMaster, "field 'layoutToolsMaster'", LinearLayout.class);
    // The label fields use the same spelling as their ids, e.g. txtframe is bound to
    // R.id.txtframe, so renaming a field or an id means editing both sides.
    target.txtSticker = Utils.findRequiredViewAsType(source, R.id.txtSticker, "field 'txtSticker'", TextView.class);
    target.txtframe = Utils.findRequiredViewAsType(source, R.id.txtframe, "field 'txtframe'", TextView.class);
    target.txtfilter = Utils.findRequiredViewAsType(source, R.id.txtfilter, "field 'txtfilter'", TextView.class);
    target.txttext = Utils.findRequiredViewAsType(source, R.id.txttext, "field 'txttext'", TextView.class);
    target.txtshare = Utils.findRequiredViewAsType(source, R.id.txtshare, "field 'txtshare'", TextView.class);
    target.txtad = Utils.findRequiredViewAsType(source, R.id.txtad, "field 'txtad'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolsMasterBottom target = this.target;
    // A second unbind throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference first, so it holds nothing of the target afterwards.
    this.target = null;

    // Every field is nulled so the binder leaves no view references on the target; any later use
    // of these fields on the target gets null.
    target.btnBlur = null;
    target.btnBorder = null;
    target.btnColor = null;
    target.btnEffect = null;
    target.btnFilter = null;
    target.btnFrame = null;
    target.btnLayout = null;
    target.btnShare = null;
    target.btnSticker = null;
    target.btnText = null;
    target.btnTriggerAds = null;
    target.iconBlur = null;
    target.iconColor = null;
    target.iconBorder = null;
    target.iconEffect = null;
    target.iconFilter = null;
    target.iconFrame = null;
    target.iconLayout = null;
    target.iconShare = null;
    target.iconSticker = null;
    target.iconText = null;
    target.iconTriggerAds = null;
    target.layoutToolsMaster = null;
    target.txtSticker = null;
    target.txtframe = null;
    target.txtfilter = null;
    target.txttext = null;
    target.txtshare = null;
    target.txtad = null;
  }
}
