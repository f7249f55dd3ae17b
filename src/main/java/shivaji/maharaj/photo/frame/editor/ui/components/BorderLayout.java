/*
 * Drives the border panel: three seek bars for corner, space and size pass every progress change
 * to a PanelValueListener, which is the editor activity given to the constructor. The constructor
 * binds the views from the tools layout and wires all listeners, so every other method relies on
 * it having run. Callers set the bars' maxima, then their values, and show or hide the panel.
 * Apply and cancel both close the panel and bring the main menu back.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.callback.PanelValueListener;

/**
 * Panel with seek bars that set the corner, space and size of the border.
 */
public class BorderLayout implements SeekBar.OnSeekBarChangeListener, TouchListener {
    /**
     * Log tag used by setMaxProgress and setProgressValues.
     */
    private final String tag = "BorderLayout";

    /**
     * Supplies the context for the fade-in animation and the main menu that closePanel shows
     * again.
     */
    private PhotoEditorActivity activity;
    /**
     * Receives each bar's progress; set once in the constructor to the same activity object.
     */
    private PanelValueListener listener;

    @BindView(R.id.borderApply)
    ImageView borderApply;
    @BindView(R.id.borderCancel)
    ImageView borderCancel;
    @BindView(R.id.layoutBorder)
    RelativeLayout layoutBorder;
    @BindView(R.id.layoutBorderCorner)
    LinearLayout layoutBorderCorner;
    @BindView(R.id.seekBarCornerBorder)
    SeekBar seekBarCornerBorder;
    @BindView(R.id.seekBarSizeBorder)
    SeekBar seekBarSizeBorder;
    @BindView(R.id.seekBarSpaceBorder)
    SeekBar seekBarSpaceBorder;

    /**
     * The listener is stored before initViews attaches the bars, so any progress callback after
     * that already finds it.
     */
    public BorderLayout(PhotoEditorActivity photoEditorActivity, FrameLayout editingToolsLayout) {
        this.activity = photoEditorActivity;
        setListener(photoEditorActivity);
        initViews(editingToolsLayout);
    }

    private void initViews(View view) {
        // Fills the @BindView fields from the given view; every view access below depends on this
        // running first.
        ButterKnife.bind(this, view);
        // A click listener makes the panel clickable, so taps on its empty area are handled here
        // and do not reach views beneath it.
        layoutBorder.setOnClickListener(new NoOpClickListener());

        // Apply and cancel are given this object as their TouchListener, so touches on them arrive
        // in onTouch below.
        AppHelper.getInstance().applyScaleTouch(borderCancel, this);
        AppHelper.getInstance().applyScaleTouch(borderApply, this);
        seekBarSpaceBorder.setOnSeekBarChangeListener(this);
        seekBarCornerBorder.setOnSeekBarChangeListener(this);
        seekBarSizeBorder.setOnSeekBarChangeListener(this);

    }

    private void setListener(PanelValueListener panelValueListener) {
        this.listener = panelValueListener;
    }

    private void closePanel() {
        // The border panel hides and the main menu returns.
        setPanelVisible(View.GONE);
        activity.getMainMenu().setLayoutVisibility(View.VISIBLE);
    }


    /**
     * Hides only the corner row; nothing in this class shows it again.
     */
    public void hideCorners() {
        layoutBorderCorner.setVisibility(View.GONE);
    }

    public void setPanelVisible(int visible) {
        // Skips the request when the panel already has that visibility, so a visible panel is not
        // faded in a second time.
        if (layoutBorder.getVisibility() != visible) {
            // The visibility change and the fade-in run inside the onStart of an ActionListener
            // handed to AppHelper, not directly in this method.
            AppHelper.getInstance().postToHandler(new ActionListener() {
                @Override
                public void onStart() {
                    layoutBorder.setVisibility(visible);
                    if (visible == View.VISIBLE) {
                        layoutBorder.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                    }
                }
            });
        }
    }

    /**
     * Call before setProgressValues: a SeekBar clamps progress to its max, so with a max of 100,
     * setProgress(150) would leave the bar at 100.
     */
    public void setMaxProgress(int maxProgressCorner, int maxProgressSpace, int maxProgressSize) {
        seekBarCornerBorder.setMax(maxProgressCorner);
        seekBarSpaceBorder.setMax(maxProgressSpace);
        seekBarSizeBorder.setMax(maxProgressSize);
        Logger.logErrorTagged(tag, "maxProgressSpace = " + maxProgressSpace);
        Logger.logErrorTagged(tag, "maxProgressCorner = " + maxProgressCorner);
        Logger.logErrorTagged(tag, "maxProgressSize = " + maxProgressSize);
        Logger.logErrorTagged(tag, ">>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    /**
     * Apply and cancel both only close the panel, since values were already forwarded as the bars
     * moved; other ids are ignored.
     */
    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.borderApply:
                closePanel();
                return;
            case R.id.borderCancel:
                closePanel();
                return;
            default:
                return;
        }
    }

    /**
     * Each setProgress that changes a bar's value calls onProgressChanged with fromUser false, and
     * because that method ignores fromUser, these values also reach the listener.
     */
    public void setProgressValues(int corner, int space, int size) {
        seekBarCornerBorder.setProgress(corner);
        seekBarSpaceBorder.setProgress(space);
        seekBarSizeBorder.setProgress(size);

        Logger.logErrorTagged(tag, "corner = " + corner);
        Logger.logErrorTagged(tag, "space = " + space);
        Logger.logErrorTagged(tag, "size = " + size);
        Logger.logErrorTagged(tag, ">>>>>>>>>>>>>>>>>>>>>>>>>");

    }

    /**
     * Returns true only when it closed a visible panel; GONE or INVISIBLE returns false and
     * changes nothing.
     */
    public boolean hidePanelIfVisible() {
        if (layoutBorder.getVisibility() != View.VISIBLE) {
            return false;
        }
        closePanel();
        return true;
    }

    /**
     * Maps each bar to one listener call: corner to onCornerChanged, size to onCollageSizeChanged,
     * space to onSpaceChanged, each with the raw progress, not scaled.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBarCornerBorder:
                if (listener != null) {
                    listener.onCornerChanged(progress);
                }
                break;
            case R.id.seekBarSizeBorder:
                if (listener != null) {
                    listener.onCollageSizeChanged(progress);
                }
                break;
            case R.id.seekBarSpaceBorder:
                if (listener != null) {
                    listener.onSpaceChanged(progress);
                }
                break;
            default:
                return;
        }
    }

    /**
     * Only progress values matter here, so the start and end of a drag are ignored.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }
}
