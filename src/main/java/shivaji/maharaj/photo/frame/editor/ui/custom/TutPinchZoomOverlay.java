/*
 * A tutorial overlay showing two finger images that slide apart and back to teach pinch-zoom,
 * shown until the user taps it away once. showIfNeeded reads the TUT_ZOOM_DONE flag from Prefs: if
 * it is set, the overlay hides. Otherwise it becomes visible, and 300 ms later both fingers start
 * moving in opposite diagonal directions. A tap hides the overlay and stores the flag, while hide
 * only hides it.
 */
package shivaji.maharaj.photo.frame.editor.ui.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import shivaji.util.Prefs;
import shivaji.maharaj.photo.frame.editor.R;

public class TutPinchZoomOverlay extends LinearLayout {
    private ImageView pinchOne;
    private ImageView pinchTwo;

    public TutPinchZoomOverlay(Context context) {
        super(context);
        initViews();
    }

    public TutPinchZoomOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TutPinchZoomOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public TutPinchZoomOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void animatePinch(View view, boolean towardTopRight) {
        float deltaX;
        float deltaY;
        int width = getResources().getDisplayMetrics().widthPixels;
        // Integer division happens before the float widening. On a 1080-pixel-wide screen
        // distanceX is 108 and distanceY is 135, giving offsets of (108, -135) toward the top
        // right or (-108, 135) toward the bottom left.
        float distanceX = width / 10;
        int distanceY = width / 8;
        if (towardTopRight) {
            deltaX = distanceX;
            deltaY = -distanceY;
        } else {
            deltaX = -distanceX;
            deltaY = distanceY;
        }
        Animation animation = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
        // Each finger slides back and forth until its animation is cleared.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        // Each pass takes 500 ms, so one full out-and-back cycle takes one second.
        animation.setDuration(500);
        view.startAnimation(animation);
    }


    private void initViews() {
        inflate(getContext(), R.layout.pf_layout_tut_zoom, this);
        this.pinchOne = findViewById(R.id.image_pinch_one);
        this.pinchTwo = findViewById(R.id.image_pinch_two);
        setOnClickListener(new DismissClickListener());
    }

    private void schedulePinchAnimation() {
        // The Handler is bound to the calling thread's Looper, so the animations start on that
        // thread after 300 ms.
        new Handler().postDelayed(new PinchAnimationStarter(), 300);
    }

    public void showIfNeeded() {
        // Once the flag is set the overlay stays gone; writing true again changes nothing.
        if (Prefs.getBoolean("TUT_ZOOM_DONE", false)) {
            hideAndMarkSeen();
            return;
        }
        setVisibility(View.VISIBLE);
        schedulePinchAnimation();
    }

    public void hideAndMarkSeen() {
        setVisibility(View.GONE);
        Prefs.putBoolean("TUT_ZOOM_DONE", true);
    }

    /**
     * Leaves the flag unset, so the tutorial appears again on the next showIfNeeded.
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    class PinchAnimationStarter implements Runnable {
        PinchAnimationStarter() {
        }

        @Override
        public void run() {
            animatePinch(pinchOne, true);
            animatePinch(pinchTwo, false);
        }
    }

    class DismissClickListener implements OnClickListener {
        DismissClickListener() {
        }

        @Override
        public void onClick(View view) {
            hideAndMarkSeen();
        }
    }
}
