/*
 * Binds thirteen views of PhotoEditorActivity's layout into its fields by id and type, covering
 * the frame, collage, sticker, zoom, filter and ad views, and unbind nulls them all again. No
 * listeners are attached, so unbinding only clears fields, and a second unbind throws.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.ui.ManagerCollage;
import shivaji.maharaj.photo.frame.editor.ui.custom.FrameView;
import shivaji.maharaj.photo.frame.editor.ui.custom.TutPinchZoomOverlay;
import shivaji.xiaopo.flying.photo.ScaleImageView;
import shivaji.xiaopo.flying.photo.ZoomLayout;
import shivaji.xiaopo.flying.sticker.StickerView;

public class PhotoEditorActivity_ViewBinding implements Unbinder {
    private PhotoEditorActivity target;

    /**
     * Every lookup is required: a missing id or a view of another class fails at once with the
     * field name in the message, so a layout change that drops or retypes a view shows up here.
     */
    public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target, View view) {
        this.target = target;
        target.frameView = Utils.findRequiredViewAsType(view, R.id.frameView, "field 'frameView'", FrameView.class);
        target.layoutRootSticker = Utils.findRequiredViewAsType(view, R.id.root_layout_sticker_view, "field 'layoutRootSticker'", RelativeLayout.class);
        target.layoutZoom = Utils.findRequiredViewAsType(view, R.id.layout_zoom_photo, "field 'layoutZoom'", ZoomLayout.class);
        target.linearads = Utils.findRequiredViewAsType(view, R.id.layoutAds, "field 'linearads'", LinearLayout.class);
        target.mainView = Utils.findRequiredViewAsType(view, R.id.mainView, "field 'mainView'", FrameLayout.class);
        target.managerCollage = Utils.findRequiredViewAsType(view, R.id.managerCollage, "field 'managerCollage'", ManagerCollage.class);
        // photoFilter and photoMain share the ScaleImageView type but bind separate ids, so
        // swapped ids would pass the type check.
        target.photoFilter = Utils.findRequiredViewAsType(view, R.id.photo_filter_overlay, "field 'photoFilter'", ScaleImageView.class);
        target.photoMain = Utils.findRequiredViewAsType(view, R.id.photo_main, "field 'photoMain'", ScaleImageView.class);
        target.photoTutZoom = Utils.findRequiredViewAsType(view, R.id.photo_zoom_tutorial, "field 'photoTutZoom'", TutPinchZoomOverlay.class);
        target.rootCollage = Utils.findRequiredViewAsType(view, R.id.root_collage, "field 'rootCollage'", FrameLayout.class);
        target.seekBarAlphaForStickerView = Utils.findRequiredViewAsType(view, R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'", SeekBar.class);
        // stickerView is looked up from the same source as layoutRootSticker and
        // seekBarAlphaForStickerView; how they nest in the layout is not checked here.
        target.stickerView = Utils.findRequiredViewAsType(view, R.id.sticker_view, "field 'stickerView'", StickerView.class);
        target.viewBackgroundCollage = Utils.findRequiredViewAsType(view, R.id.viewBackgroundCollage, "field 'viewBackgroundCollage'", RelativeLayout.class);
    }

    public void unbind() {
        PhotoEditorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any repeated unbind fail at the null check
        // instead of nulling the fields again.
        this.target = null;
        target.frameView = null;
        target.layoutRootSticker = null;
        target.layoutZoom = null;
        target.linearads = null;
        target.mainView = null;
        target.managerCollage = null;
        target.photoFilter = null;
        target.photoMain = null;
        target.photoTutZoom = null;
        target.rootCollage = null;
        target.seekBarAlphaForStickerView = null;
        target.stickerView = null;
        target.viewBackgroundCollage = null;
    }
}
