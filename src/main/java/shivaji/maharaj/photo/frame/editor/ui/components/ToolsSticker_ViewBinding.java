/*
 * Fills and clears ToolsSticker's eight @BindView fields for ButterKnife.bind by looking up each
 * id under the given root view. The constructor throws IllegalStateException if any id is missing
 * or has another view type. unbind may run only once, and a second call throws.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;

public class ToolsSticker_ViewBinding implements Unbinder {
  private ToolsSticker target;

  public ToolsSticker_ViewBinding(ToolsSticker target, View source) {
    this.target = target;

    target.imageAddSticker = Utils.findRequiredViewAsType(source, R.id.image_add_sticker, "field 'imageAddSticker'", ImageView.class);
    target.layoutAlpha = Utils.findRequiredViewAsType(source, R.id.layoutAlphaStickerView, "field 'layoutAlpha'", LinearLayout.class);
    // The apply and cancel ids are bound as ImageView, the type that ToolsSticker declares for
    // layoutApply and layoutCancel. Changing the type on one side means changing it on the other.
    target.layoutApply = Utils.findRequiredViewAsType(source, R.id.image_sticker_apply, "field 'layoutApply'", ImageView.class);
    target.layoutCancel = Utils.findRequiredViewAsType(source, R.id.image_sticker_cancel, "field 'layoutCancel'", ImageView.class);
    target.layoutListener = Utils.findRequiredViewAsType(source, R.id.layoutListener, "field 'layoutListener'", LinearLayout.class);
    target.layoutToolSticker = Utils.findRequiredViewAsType(source, R.id.layout_tool_sticker, "field 'layoutToolSticker'", LinearLayout.class);
    target.seekBarAlphaForStickerView = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'", SeekBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.text_title_sticker, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolsSticker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binder as spent before the fields are nulled.
    this.target = null;

    target.imageAddSticker = null;
    target.layoutAlpha = null;
    target.layoutApply = null;
    target.layoutCancel = null;
    target.layoutListener = null;
    target.layoutToolSticker = null;
    target.seekBarAlphaForStickerView = null;
    target.tvTitle = null;
  }
}
