package shivaji.maharaj.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

/**
 * Binds the views of ToolsMasterBottom from a root view and clears them again on unbind. The
 * target is held only until unbind runs.
 */
public class ToolsMasterBottom_ViewBinding implements Unbinder {
  private ToolsMasterBottom target;

  /**
   * Each field is looked up by its R id and checked against the listed view class. The field name
   * is passed as text alongside the id.
   */
  public ToolsMasterBottom_ViewBinding(ToolsMasterBottom target, View source) {
    this.target = target;

    target.btnBlur = Utils.a(source, R.id.btnBlur, "field 'btnBlur'", LinearLayout.class);
    target.btnBorder = Utils.a(source, R.id.btnBorder, "field 'btnBorder'", LinearLayout.class);
    // btnColor is bound to the btnBackground id, not to an id named after the field.
    target.btnColor = Utils.a(source, R.id.btnBackground, "field 'btnColor'", LinearLayout.class);
    target.btnEffect = Utils.a(source, R.id.btnEffect, "field 'btnEffect'", LinearLayout.class);
    target.btnFilter = Utils.a(source, R.id.btnFilter, "field 'btnFilter'", LinearLayout.class);
    target.btnFrame = Utils.a(source, R.id.btnFrame, "field 'btnFrame'", LinearLayout.class);
    target.btnLayout = Utils.a(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
    target.btnShare = Utils.a(source, R.id.btnShare, "field 'btnShare'", LinearLayout.class);
    target.btnSticker = Utils.a(source, R.id.btnSticker, "field 'btnSticker'", LinearLayout.class);
    target.btnText = Utils.a(source, R.id.btnText, "field 'btnText'", LinearLayout.class);
    target.btnTriggerAds = Utils.a(source, R.id.btnTriggerAds, "field 'btnTriggerAds'", LinearLayout.class);
    target.iconBlur = Utils.a(source, R.id.iconBlur, "field 'iconBlur'", ImageView.class);
    // Same pairing as btnColor: iconColor reads the iconBackground id.
    target.iconColor = Utils.a(source, R.id.iconBackground, "field 'iconColor'", ImageView.class);
    target.iconBorder = Utils.a(source, R.id.iconBorder, "field 'iconBorder'", ImageView.class);
    target.iconEffect = Utils.a(source, R.id.iconEffect, "field 'iconEffect'", ImageView.class);
    target.iconFilter = Utils.a(source, R.id.iconFilter, "field 'iconFilter'", ImageView.class);
    target.iconFrame = Utils.a(source, R.id.iconFrame, "field 'iconFrame'", ImageView.class);
    target.iconLayout = Utils.a(source, R.id.iconLayout, "field 'iconLayout'", ImageView.class);
    target.iconShare = Utils.a(source, R.id.iconShare, "field 'iconShare'", ImageView.class);
    target.iconSticker = Utils.a(source, R.id.iconSticker, "field 'iconSticker'", ImageView.class);
    target.iconText = Utils.a(source, R.id.iconText, "field 'iconText'", ImageView.class);
    target.iconTriggerAds = Utils.a(source, R.id.iconTriggerAds, "field 'iconTriggerAds'", ImageView.class);
    target.layoutToolsMaster = Utils.a(source, R.id.layoutToolsMaster, "field 'layoutToolsMaster'", LinearLayout.class);
    target.txtSticker = Utils.a(source, R.id.txtSticker, "field 'txtSticker'", TextView.class);
    target.txtframe = Utils.a(source, R.id.txtframe, "field 'txtframe'", TextView.class);
    target.txtfilter = Utils.a(source, R.id.txtfilter, "field 'txtfilter'", TextView.class);
    target.txttext = Utils.a(source, R.id.txttext, "field 'txttext'", TextView.class);
    target.txtshare = Utils.a(source, R.id.txtshare, "field 'txtshare'", TextView.class);
    target.txtad = Utils.a(source, R.id.txtad, "field 'txtad'", TextView.class);
  }

  /**
   * Runs once per binding. A second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind() {
    ToolsMasterBottom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above without
    // touching any field.
    this.target = null;

    // Nulls every bound field so the target no longer references these views.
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
