/*
 * Drives the bottom tool bar that edits the selected photo: show() picks the buttons a TargetMode
 * needs and sizes them to share the screen width, and hide() takes the bar away, both telling a
 * FrameActionListener the new visibility. Setup binds the views from the activity window's decor
 * view, then gives each button and the apply and cancel icons a touch handler that shrinks it
 * while held. That handler turns each gesture into a press code (0) and a release code (1) for
 * onToolAction, which routes the button id to the listener, or to hide() for apply and cancel. The
 * listener starts as the owning activity.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.callback.FrameActionListener;
import shivaji.maharaj.photo.frame.editor.ui.display.ScreenSize;
import shivaji.maharaj.photo.frame.editor.ui.options.AppMode;
import shivaji.maharaj.photo.frame.editor.ui.options.TargetMode;
import shivaji.util.AppHelper;
import shivaji.util.Logger;

public class ToolsBottom {

    private boolean showExtraTools = false;
    /**
     * Pixel width given to every tool button by applyMode; it stays 0 until a known TargetMode has
     * been applied.
     */
    private int buttonWidth = 0;
    private PhotoEditorActivity activity;
    /**
     * Receives the tool actions and visibility changes; setup() sets it to the activity, and
     * setToolsListener can replace it.
     */
    private FrameActionListener toolsListener;

    @BindView(R.id.layoutTools)
    RelativeLayout layoutTools;
    @BindView(R.id.btnRotate360)
    LinearLayout btnRotate360;
    @BindView(R.id.layoutToolsClick)
    LinearLayout layoutToolsClick;
    @BindView(R.id.btnZoomIn)
    LinearLayout btnZoomIn;
    @BindView(R.id.btnZoomOut)
    LinearLayout btnZoomOut;
    @BindView(R.id.btnRotateL)
    LinearLayout btnRotateL;
    @BindView(R.id.btnRotateR)
    LinearLayout btnRotateR;
    @BindView(R.id.btnFlipH)
    LinearLayout btnFlipH;

    @BindView(R.id.btnFlipV)
    LinearLayout btnFlipV;

    @BindView(R.id.btnChangePhoto)
    LinearLayout btnChangePhoto;

    @BindView(R.id.iconChangePhoto)
    ImageView iconChangePhoto;
    @BindView(R.id.iconFlipH)
    ImageView iconFlipH;
    @BindView(R.id.iconFlipV)
    ImageView iconFlipV;
    @BindView(R.id.iconRotateL)
    ImageView iconRotateL;
    @BindView(R.id.iconRotateR)
    ImageView iconRotateR;
    @BindView(R.id.iconZoomIn)
    ImageView iconZoomIn;
    @BindView(R.id.iconZoomOut)
    ImageView iconZoomOut;

    public ToolsBottom(PhotoEditorActivity activity) {
        this.activity = activity;
        this.showExtraTools = this.activity.isSortTabEnabled();
        // setup() runs last because it binds the views and installs the listeners that call back
        // into this object.
        setup();
    }

    /**
     * Scales the view to 0.9 while it is held and reports press and release through onToolAction.
     * Release is reported at most once per press: on ACTION_UP or ACTION_CANCEL, or as soon as the
     * finger moves outside the bounds captured on ACTION_DOWN, whichever comes first.
     */
    private void attachPressEffect(final View target) {
        target.setOnTouchListener(new View.OnTouchListener() {
            // Button rectangle in parent coordinates, captured on each ACTION_DOWN; it is null
            // until the first press, so the move branch cannot fire before any DOWN.
            private Rect bounds;
            // This pair allows one release per press: DOWN sets isDown and clears isReleased, and
            // whichever release path comes first flips both.
            private boolean isDown = false, isReleased = false;
            private float pressedScale = 0.9f, normalScale = 1.0f;

            private void applyScale(float scale) {
                target.setScaleX(scale);
                target.setScaleY(scale);
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int buttonId = view.getId();
                // Returning true on DOWN claims the gesture, so MOVE, UP and CANCEL for this touch
                // are delivered to this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Logger.logDebug("ToolsBottom", "ACTION_DOWN");
                    isDown = true;
                    isReleased = false;
                    applyScale(pressedScale);
                    bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    ToolsBottom.this.onToolAction(buttonId, 0);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && bounds != null
                        && !bounds.contains(view.getLeft() +
                        (int) event.getX(), view.getTop() +
                        (int) event.getY())) {
                    // Finger left the button: treat as release
                    applyScale(normalScale);
                    // The move test adds getLeft/getTop to the view-relative getX/getY so they
                    // match bounds: for bounds spanning x 100..200, a finger at x=120 inside the
                    // view maps to 220, which is outside, so the release is sent here.
                    if (!isReleased) {
                        if (!isDown)
                            return false;
                        isDown = false;
                        isReleased = true;
                        ToolsBottom.this.onToolAction(buttonId, 1);
                        Logger.logDebug("ToolsBottom", "ACTION_UP 0");
                    }
                    // Later moves outside, after the release was sent, only keep the scale normal
                    // and return false.
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    applyScale(normalScale);
                    // Skipped when the finger already slid out, so the UP that ends such a slide
                    // sends no second release.
                    if (!isReleased && isDown) {
                        isDown = false;
                        isReleased = true;
                        ToolsBottom.this.onToolAction(buttonId, 1);
                        Logger.logDebug("ToolsBottom", "ACTION_UP 1");
                    }
                }
                // UP, CANCEL and moves that stay inside the bounds return true and keep the
                // gesture.
                return true;
            }
        });
    }

    private void fadeInButton(LinearLayout button, int delayMillis) {
        // The button's alpha is driven from 0 to 1 over 500 ms, starting once delayMillis have
        // passed.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(button, "alpha", 0f, 1f);
        fadeIn.setStartDelay(delayMillis);
        fadeIn.setDuration(500);
        fadeIn.start();
    }

    /**
     * Photo editor mode shows six buttons, so each gets a sixth of the screen (1080 px gives 180);
     * collage mode shows seven, each a seventh (1080 / 7 = 154 after integer division). Any other
     * mode leaves visibility alone and reuses the last width, which is 0 before the first known
     * mode.
     */
    private void applyMode(TargetMode targetMode) {
        if (targetMode == TargetMode.FOR_PHOTO_EDITOR) {
            buttonWidth = ScreenSize.screenWidth / 6;
            btnChangePhoto.setVisibility(View.VISIBLE);
            btnRotate360.setVisibility(View.VISIBLE);
            btnFlipH.setVisibility(View.VISIBLE);
            btnFlipV.setVisibility(View.VISIBLE);
            btnZoomIn.setVisibility(View.VISIBLE);
            btnZoomOut.setVisibility(View.VISIBLE);

            // Hide unused buttons
            btnRotateL.setVisibility(View.GONE);
            btnRotateR.setVisibility(View.GONE);
        } else if (targetMode == TargetMode.FOR_PHOTO_COLLAGE) {
            buttonWidth = ScreenSize.screenWidth / 7;
            btnChangePhoto.setVisibility(View.VISIBLE);
            btnFlipH.setVisibility(View.VISIBLE);
            btnFlipV.setVisibility(View.VISIBLE);
            btnZoomIn.setVisibility(View.VISIBLE);
            btnZoomOut.setVisibility(View.VISIBLE);
            btnRotateL.setVisibility(View.VISIBLE);
            btnRotateR.setVisibility(View.VISIBLE);

            // Hide unused buttons
            btnRotate360.setVisibility(View.GONE);
        }

        // Set width dynamically for all buttons
        btnChangePhoto.getLayoutParams().width = buttonWidth;
        // Hidden buttons get the same width too; only the layout params change here, and the new
        // size appears on the next layout pass.
        btnRotate360.getLayoutParams().width = buttonWidth;
        btnFlipH.getLayoutParams().width = buttonWidth;
        btnFlipV.getLayoutParams().width = buttonWidth;
        btnZoomIn.getLayoutParams().width = buttonWidth;
        btnZoomOut.getLayoutParams().width = buttonWidth;
        btnRotateL.getLayoutParams().width = buttonWidth;
        btnRotateR.getLayoutParams().width = buttonWidth;
    }

    private void setup() {
        // Binding against the decor view finds the ids anywhere in the activity's view tree;
        // ButterKnife fills the fields through ToolsBottom_ViewBinding.
        ButterKnife.bind(this, activity.getWindow()
                .getDecorView());

        // A click listener makes layoutToolsClick clickable, so taps on the bar's empty area are
        // consumed there instead of reaching views underneath.
        layoutToolsClick.setOnClickListener(new NoOpClickListener());

        // This must follow bind(), because the press handlers are attached to the bound button
        // fields.
        attachPressEffects();

        setToolsListener(this.activity);
    }

    /**
     * toolsCancel and toolsApply are declared further down, but bind() has already filled them by
     * the time this runs.
     */
    private void attachPressEffects() {
        attachPressEffect(btnChangePhoto);
        attachPressEffect(btnFlipV);
        attachPressEffect(btnZoomIn);
        attachPressEffect(btnZoomOut);
        attachPressEffect(btnRotateL);
        attachPressEffect(btnFlipH);
        attachPressEffect(btnRotateL);
        attachPressEffect(btnRotateR);
        attachPressEffect(btnRotate360);
        attachPressEffect(toolsCancel);
        attachPressEffect(toolsApply);
    }

    /**
     * Runs through the posted handler callback. Besides hiding the bar, it tells the listener the
     * new visibility through onToolsBottomVisibilityChanged.
     */
    class HideDoneCallback implements ActionListener {
        @Override
        public void onStart() {
            layoutTools.setVisibility(View.GONE);
            toolsListener.onToolsBottomVisibilityChanged(View.GONE);
        }
    }

    /**
     * Returns at once; the bar is hidden and the listener told only inside the HideDoneCallback
     * handed to AppHelper.
     */
    public void hide() {
        AppHelper.getInstance()
                .postToHandler(new HideDoneCallback());
    }

    @BindView(R.id.toolsCancel)
    ImageView toolsCancel;

    @BindView(R.id.toolsApply)
    ImageView toolsApply;

    /**
     * Zoom in, zoom out and rotate left/right forward both press (0) and release (1). The
     * remaining buttons act only on release.
     */
    public void onToolAction(int id, int action) {
        switch (id) {
            case R.id.btnZoomOut:
                toolsListener.onZoomOut(action);
                break;
            case R.id.btnZoomIn:
                toolsListener.onZoomIn(action);
                break;
            case R.id.btnRotateL:
                toolsListener.onRotateLeft(action);
                break;
            case R.id.btnRotateR:
                toolsListener.onRotateRight(action);
                break;
            // Rotate 360 depends on the activity's AppMode: photo editor forwards only the
            // release, collage forwards both press and release, and any other mode ignores the
            // button.
            case R.id.btnRotate360:
                if (activity.getAppMode() == AppMode.PHOTO_EDITOR) {
                    if (action == 1) {
                        toolsListener.onRotatePhoto(action);
                    }
                } else if (activity.getAppMode() == AppMode.PHOTO_COLLAGE) {
                    toolsListener.onRotatePhoto(action);
                }
                break;
            case R.id.btnChangePhoto:
                if (action == 1) {
                    toolsListener.onAddPhoto();
                }
                break;
            case R.id.btnFlipH:
                if (action == 1) {
                    toolsListener.onFlipHorizontal();
                }
                break;
            case R.id.btnFlipV:
                if (action == 1) {
                    toolsListener.onFlipVertical();
                }
                break;
            // Apply and cancel do the same thing here: on release both just hide the bar, and the
            // listener hears only the visibility change.
            case R.id.toolsApply:
                if (action == 1) {
                    hide();
                }
                break;
            case R.id.toolsCancel:
                if (action == 1) {
                    hide();
                }
                break;
        }
    }

    class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Intentionally empty: consumes clicks on the tools layout
        }
    }

    /**
     * The work happens inside the posted callback: applyMode runs before the bar is made visible,
     * so the bar appears with the mode's buttons and widths, and then the listener learns the new
     * visibility.
     */
    public void show(final TargetMode targetMode) {
        AppHelper.getInstance().postToHandler(new ActionListener() {
            @Override
            public void onStart() {
                applyMode(targetMode);
                ToolsBottom.this.layoutTools.setVisibility(View.VISIBLE);
                ToolsBottom.this.toolsListener.onToolsBottomVisibilityChanged(View.VISIBLE);
            }
        });
    }

    public void setToolsListener(FrameActionListener aToolsListener) {
        this.toolsListener = aToolsListener;
    }

    /**
     * Seven buttons fade in 20 ms apart starting at 100 ms; the last, rotate right, starts at 220
     * ms and is fully opaque by 720 ms.
     */
    public void animateButtonsIn() {
        fadeInButton(btnChangePhoto, 100);
        fadeInButton(btnFlipH, 120);
        fadeInButton(btnFlipV, 140);
        fadeInButton(btnZoomIn, 160);
        fadeInButton(btnZoomOut, 180);
        fadeInButton(btnRotateL, 200);
        fadeInButton(btnRotateR, 220);
    }

    /**
     * Returns true when the bar was visible and a hide was requested, and false otherwise, leaving
     * the bar untouched.
     */
    public boolean hideIfShown() {
        if (layoutTools.getVisibility() == View.VISIBLE) {
            hide();
            Logger.logErrorTagged("TAG", "5");
            return true;
        }
        return false;
    }
}
