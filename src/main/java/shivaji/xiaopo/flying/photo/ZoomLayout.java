/*
 * Lets the user pinch-zoom and drag the first child of a frame layout. A touch listener set up in
 * init tracks a mode: a first finger on an already zoomed view starts a drag, and a second finger
 * switches to zoom. The ScaleGestureDetector sees every event and updates lastScale through
 * onScale. After drag or zoom events the translation is clamped to the scaled child's bounds and
 * applied to the child as scale and translation. prevDx and prevDy hold the committed offset
 * between gestures, and ZoomCallback hears of touch and scale changes.
 */
package shivaji.xiaopo.flying.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Current translation of the child; prevDx and prevDy hold the value committed at the last
     * lift, so the next drag resumes from it.
     */
    private float dx = 0;
    private float dy = 0;

    private enum TouchMode {
        NONE, DRAG, ZOOM
    }

    private boolean touchEnabled = true;
    private float lastScaleFactor = 0;
    private TouchMode touchMode = TouchMode.NONE;
    private float prevDx = 0;
    private float prevDy = 0;
    private float lastScale = 1f;
    private float dragOffsetX = 0;
    private float dragOffsetY = 0;
    private ZoomCallback listener;


    public ZoomLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {

        final ScaleGestureDetector detector = new ScaleGestureDetector(context, this);

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (touchEnabled) {
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            setTouch(1);
                            Log.i("ZoomLayout", "DOWN");
                            if (lastScale > 1f) {
                                touchMode = TouchMode.DRAG;
                                // The offset keeps the finger's distance from the committed
                                // translation, so MOVE sets dx = x - offset and the child follows
                                // without jumping; e.g. prevDx 50 and a touch at x 300 give offset
                                // 250, and moving to 320 makes dx 70.
                                dragOffsetX = event.getX() - prevDx;
                                dragOffsetY = event.getY() - prevDy;
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            Log.i("ZoomLayout", "UP");
                            setTouch(2);
                            touchMode = TouchMode.NONE;
                            prevDx = dx;
                            prevDy = dy;
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            touchMode = TouchMode.NONE;
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            touchMode = TouchMode.ZOOM;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (touchMode == TouchMode.DRAG) {
                                dx = event.getX() - dragOffsetX;
                                dy = event.getY() - dragOffsetY;
                            }
                            break;
                    }
                    detector.onTouchEvent(event);


                    // The transform is reapplied only here, after the detector has had the event,
                    // so a pinch's new scale is clamped and drawn in the same pass.
                    if ((touchMode == TouchMode.DRAG && lastScale >= 1) || touchMode == TouchMode.ZOOM) {
                        constrainTranslation();
                    }
                }
                // Returns true even with touch disabled, so the event counts as handled by this
                // layout.
                return true;
            }
        });
    }

    /**
     * Phase 1 is touch down and phase 2 is touch up; other values do nothing.
     */
    private void setTouch(int phase) {
        if (listener == null)
            return;
        if (phase == 1)
            listener.onTouchDown();
        else if (phase == 2)
            listener.onTouchUp();
    }

    // Keeps the scaled child from being dragged past its own edges.
    public void constrainTranslation() {
        // Stops the parent from intercepting, so a scrolling ancestor does not take over the drag
        // or pinch.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        // The child grows by width * (scale - 1) beyond its frame, half on each side: width 400 at
        // scale 2 gives ((400 - 200) / 2) * 2 = 200, so dx stays within -200 to 200, and at scale
        // 1 it is forced to 0.
        float maxTransformX = ((getContentView().getWidth() - (getContentView().getWidth() / lastScale)) / 2f) * lastScale;
        float maxTransformY = ((getContentView().getHeight() - (getContentView().getHeight() / lastScale)) / 2f) * lastScale;
        dx = Math.min(Math.max(dx, -maxTransformX), maxTransformX);
        dy = Math.min(Math.max(dy, -maxTransformY), maxTransformY);
        Log.i("ZoomLayout", "Width: " + getContentView().getWidth() + ", scale " + lastScale + ", dx " + dx + ", max " + maxTransformX);
        applyTransform();
    }

    public void setTranslation(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
        prevDx = dx;
        prevDy = dy;
    }

    public void applyTransform() {
        View v = getContentView();

        v.setScaleX(lastScale);
        v.setScaleY(lastScale);

        v.setTranslationX(dx);
        v.setTranslationY(dy);
    }

    public View getContentView(){
        return getChildAt(0);
    }

    public void resetZoom() {

        View v = getContentView();

        v.setScaleX(1);
        v.setScaleY(1);
        v.setTranslationX(-0.0f);
        v.setTranslationY(-0.0f);
        setLastScale(1f);
        // Clearing the stored state as well as the view makes the next drag and pinch start from
        // scale 1 at the origin.
        setTranslation(-0.0f, 0f);

    }

    public float getDx() {
        return dx;
    }

    public float getDy() {
        return dy;
    }

    public float getPrevDx() {
        return prevDx;
    }

    public float getPrevDy() {
        return prevDy;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        float scaleFactor = detector.getScaleFactor();
        Log.i("ZoomLayout", "onScale" + scaleFactor);


        // A factor is applied when it is the first or has the same sign as the previous one;
        // otherwise the event is skipped and lastScaleFactor is reset to 0, so the next one
        // applies. E.g. lastScale 2 with factor 1.1 becomes 2.2, and 7.5 with 1.2 clamps to 8.
        if (lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
            lastScale *= scaleFactor;
            lastScale = Math.max(1f, Math.min(lastScale, 8.0f));
            if (listener != null) listener.onZoomChanged(lastScale);
            lastScaleFactor = scaleFactor;
        } else {
            lastScaleFactor = 0;
        }
        if (listener != null)
            listener.onScale(lastScaleFactor);
        return true;

    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.i("ZoomLayout", "onScaleBegin");
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.i("ZoomLayout", "onScaleEnd");
        if (listener != null) listener.onScaleEnd(lastScaleFactor);
    }

    public void setDx(float dx) {
        this.dx = dx;
    }

    public void setDy(float dy) {
        this.dy = dy;
    }

    public void setEnableTouch(boolean flag) {
        touchEnabled = flag;
    }

    public void setLastScale(float s) {
        lastScale = s;
    }

    public void setListener(ZoomCallback listener) {
        this.listener = listener;
    }
}
