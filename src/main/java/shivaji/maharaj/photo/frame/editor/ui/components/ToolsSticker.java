/*
 * Drives the sticker and text editing panel of PhotoEditorActivity. It shows and hides the panel,
 * handles its apply, cancel and add buttons, and sets the selected sticker's alpha from a seek
 * bar. The constructor binds views from the activity's decor view, so the window must already
 * contain the panel's views. It also stores the activity as the HistoryListener that receives
 * apply and delete events. setMode switches between sticker and text mode, which sets the title
 * and what the add button opens. Hiding the panel makes the activity's top tools visible again.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import shivaji.util.AppHelper;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.callback.HistoryListener;
import shivaji.xiaopo.flying.sticker.Sticker;
import shivaji.xiaopo.flying.sticker.StickerView;

public class ToolsSticker implements SeekBar.OnSeekBarChangeListener, TouchListener {

    @BindView(R.id.layoutAlphaStickerView) LinearLayout layoutAlpha;
    @BindView(R.id.image_add_sticker) ImageView imageAddSticker;
    @BindView(R.id.image_sticker_apply) ImageView layoutApply;
    @BindView(R.id.image_sticker_cancel) ImageView layoutCancel;
    @BindView(R.id.layoutListener) LinearLayout layoutListener;
    @BindView(R.id.layout_tool_sticker) LinearLayout layoutToolSticker;
    @BindView(R.id.seekBarAlphaStickerView) SeekBar seekBarAlphaForStickerView;
    @BindView(R.id.text_title_sticker) TextView tvTitle;

    private PhotoEditorActivity activity;
    private StickerView stickerView;
    private HistoryListener listener;
    /**
     * Starts as STICKER. The constructor never calls updateTitle, so the title keeps its layout
     * text until setMode runs.
     */
    private ToolMode mode = ToolMode.STICKER;

    public ToolsSticker(PhotoEditorActivity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;

        setListener(this.activity);
        initViews();
    }

    private void setListener(HistoryListener listener) {
        this.listener = listener;
    }

    private void updateTitle(ToolMode mode) {
        if (mode == ToolMode.STICKER) {
            tvTitle.setText(R.string.pc_text_tool_sticker);
        } else {
            tvTitle.setText(R.string.pc_text_tool_text);
        }
    }

    private void initViews() {
        // Must run before the listeners below are attached, because the @BindView fields stay null
        // until then; a missing id throws here.
        ButterKnife.bind(this, activity.getWindow().getDecorView());

        layoutListener.setOnClickListener(new EmptyClickListener());

        // applyScaleTouch is given this TouchListener for each of the three views, and onTouch
        // below tells them apart by view id.
        AppHelper.getInstance().applyScaleTouch(layoutCancel, this);
        AppHelper.getInstance().applyScaleTouch(layoutApply, this);
        AppHelper.getInstance().applyScaleTouch(imageAddSticker, this);
        seekBarAlphaForStickerView.setOnSeekBarChangeListener(this);
    }

    private void hideTools() {
        setToolsVisibility(View.GONE);
        // Hiding the panel by either apply or cancel always asks the activity to show its top
        // tools again.
        activity.setToolOnTopVisible(true);
    }

    public void setToolsVisibility(int visibility) {
        // A request equal to the current visibility does nothing, so repeated calls do not restart
        // the fade.
        if (layoutToolSticker.getVisibility() != visibility) {
            AppHelper.getInstance().postToHandler(new ActionListener() {
                @Override
                public void onStart() {
                    layoutToolSticker.setVisibility(visibility);
                    // Only showing animates with fade_in; hiding takes effect without an
                    // animation.
                    if (visibility == View.VISIBLE) {
                        layoutToolSticker.startAnimation(AnimationUtils.loadAnimation(activity,
                                R.anim.fade_in));
                    }
                }
            });
        }
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            // Apply hides the panel and reports onApplySticker. Cancel goes through closeIfShown,
            // which also drops the edit and reports onDeleteSticker.
            case R.id.image_sticker_apply:
                hideTools();
                listener.onApplySticker();
                break;
            case R.id.image_sticker_cancel:
                closeIfShown();
                break;
            case R.id.image_add_sticker:
                // In STICKER mode the add button opens the sticker picker; in TEXT mode it opens
                // the text dialog.
                if (mode == ToolMode.STICKER) {
                    activity.launchStickerPicker();
                } else {
                    activity.showTextDialog();
                }
                break;
            default:
                break;
        }
    }

    public void setMode(ToolMode mode) {
        this.mode = mode;
        updateTitle(this.mode);
    }

    public void setAlphaVisible(final boolean visible) {
        AppHelper.getInstance().postToHandler(new ActionListener() {
            @Override
            public void onStart() {
                // INVISIBLE rather than GONE keeps the alpha row's space, so the layout does not
                // shift when the row toggles.
                final int visibility = visible ? View.VISIBLE : View.INVISIBLE;

                // View.post queues the change on the view, so it runs once the view is attached to
                // a window.
                layoutAlpha.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutAlpha.setVisibility(visibility);
                    }
                });
            }
        });
    }

    /**
     * Hides the sticker tools if they are shown.
     *
     * @return whether the tools were shown
     */
    public boolean closeIfShown() {
        // isShown is false when the panel or any ancestor is not VISIBLE, so a hidden parent makes
        // this return false and leaves the sticker untouched.
        if (!isToolsShown()) {
            return false;
        }

        hideTools();
        // The activity refreshes the sticker view before onDeleteSticker is reported; the apply
        // path reports onApplySticker instead and skips the refresh.
        activity.refreshStickerView();
        listener.onDeleteSticker();
        return true;
    }

    public boolean isToolsShown() {
        return layoutToolSticker.isShown();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Applies to whichever sticker is current, whether the change came from a user drag or
        // from code. With no current sticker, the change is ignored.
        Sticker currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null) {
            // Progress goes to setAlpha unscaled, so the alpha range equals the seek bar's range;
            // e.g. progress 128 sets alpha 128.
            currentSticker.setAlpha(progress);
            stickerView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Chosen through setMode; it sets the title text and what the add button opens.
     */
    public enum ToolMode {
        STICKER,
        TEXT
    }

    /**
     * Does nothing; only makes the panel consume clicks.
     */
    class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }
}
