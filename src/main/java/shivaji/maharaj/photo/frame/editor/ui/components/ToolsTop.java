/*
 * Controls the photo editor's top bar. It shows or hides the bar with a fade and passes its back
 * and save buttons to the activity, which acts as the PanelVisibilityListener. The constructor
 * binds the bar from the activity's decor view and registers a one-shot layout listener that
 * stores the bar's height.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.callback.PanelVisibilityListener;

public class ToolsTop implements TouchListener {

  @BindView(R.id.btn_top_back) ImageView btnBack;
  @BindView(R.id.btn_top_save) ImageView btnSave;
  @BindView(R.id.layoutTopPhotoEditor) RelativeLayout layoutTopPhotoEditor;

  private PhotoEditorActivity activity;
  private PanelVisibilityListener listener;
  /**
   * Stays 0 until the bar's first global layout, then holds its height in pixels.
   */
  private int topHeight = 0;

  public ToolsTop(PhotoEditorActivity activity) {
    this.activity = activity;

    setListener(this.activity);
    initViews();
  }

  private void setListener(PanelVisibilityListener listener) {
    this.listener = listener;
  }

  private void initViews() {
    // Binding must come first, because the layout listener and touch handlers below use the bound
    // fields.
    ButterKnife.bind(this, activity.getWindow().getDecorView());

    layoutTopPhotoEditor.getViewTreeObserver().addOnGlobalLayoutListener(
        new LayoutHeightListener());

    AppHelper.getInstance().applyScaleTouch(btnBack, this);
    AppHelper.getInstance().applyScaleTouch(btnSave, this);
  }

  public void setTopVisibility(final int visibility) {
    Logger.logDebug("PhotoEditorActivity", "ToolsTop: " + visibility);
    // A request equal to the current visibility is dropped, so the fade does not replay.
    if (layoutTopPhotoEditor.getVisibility() != visibility) {
      AppHelper.getInstance().postToHandler(new ActionListener() {
        @Override
        public void onStart() {
          layoutTopPhotoEditor.setVisibility(visibility);


          // Both directions animate, unlike the sticker panel, which only fades in: fade_in for
          // VISIBLE and fade_out for any other value.
          layoutTopPhotoEditor.startAnimation(AnimationUtils.loadAnimation(activity,
              (visibility == View.VISIBLE ? R.anim.fade_in : R.anim.fade_out)));
        }
      });
    }
  }

  @Override
  public void onTouch(View v, MotionEvent event) {
    // Back reports onBackClick and save reports onDoneClick. Any other id is ignored.
    switch (v.getId()) {
      case R.id.btn_top_back:
        // Touches are ignored while no listener is set.
        if (listener != null) {
          listener.onBackClick();
        }
        break;
      case R.id.btn_top_save:
        if (listener != null) {
          listener.onDoneClick();
        }
        break;
    }
  }

  public boolean isTopShown() {
    // isShown also requires every ancestor to be VISIBLE, not just this bar.
    return layoutTopPhotoEditor.isShown();
  }

  /**
   * Records the top bar height once it is laid out, then stops listening.
   */
  class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
      topHeight = layoutTopPhotoEditor.getHeight();
      MediaUtils.removeLayoutListener(layoutTopPhotoEditor, this);
    }
  }
}
