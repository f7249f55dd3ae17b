package shivaji.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers over its children, each with its own matrix. One finger drags the touched
 * sticker, two fingers scale and rotate it about its centre, and a touch on a corner icon of the
 * current sticker runs that icon's event.
 */
public class StickerView extends FrameLayout {

    private enum TouchMode {
        NONE, DRAG, PINCH, ICON
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchSlop;

    private Sticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener listener;
    private TouchMode touchMode = TouchMode.NONE;
    private boolean locked = false;
    private boolean constrained = false;
    private boolean showIcons = true;
    private boolean showBorder = true;
    private float minScaleWidth = 0;
    private float zoomLayoutScale = 1f;

    // The state when the gesture started. Each move is applied to downMatrix afresh, so rounding
    // does not add up.
    private final Matrix downMatrix = new Matrix();
    private PointF downCenter = new PointF();
    private float downWidth = 0;
    private float downRawX = 0;
    private float downRawY = 0;
    private float downDistance = 0;
    private float downAngle = 0;
    private boolean moved = false;

    private Sticker lastClickedSticker;
    private long lastClickTime = 0;


    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker == null) {
            return;
        }
        float[] c = currentSticker.getMappedCorners();
        if (showBorder) {
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        }
        if (showIcons) {
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, c[icon.getGravity() * 2], c[icon.getGravity() * 2 + 1]);
            }
        }
    }

    // A touch that starts on a sticker or an icon is taken from the children.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch off every sticker goes on to the views below, e.g. the ZoomLayout.
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                if (touchMode == TouchMode.DRAG) {
                    touchMode = TouchMode.PINCH;
                    saveDownState();
                    downDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the pinch; the finger left does not drag.
                if (touchMode == TouchMode.PINCH) {
                    touchMode = TouchMode.NONE;
                    notifyZoomFinished();
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                touchMode = TouchMode.NONE;
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        currentIcon = findIcon(event.getX(), event.getY());
        Sticker touched = currentIcon != null ? currentSticker : findSticker(event.getX(), event.getY());
        if (touched == null) {
            return false;
        }
        currentSticker = touched;
        touchMode = currentIcon != null ? TouchMode.ICON : TouchMode.DRAG;
        moved = false;
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        saveDownState();
        // The zoom icon scales by the finger's distance from the centre and turns by its angle.
        downDistance = distance(downCenter.x, downCenter.y, event.getX(), event.getY());
        downAngle = angle(downCenter.x, downCenter.y, event.getX(), event.getY());
        if (currentIcon == null && listener != null) listener.onStickerTouchedDown(currentSticker);
        invalidate();
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        if (touchMode == TouchMode.DRAG) {
            // Raw moves are on the screen, magnified by the ZoomLayout around this view; divided by
            // its scale they are in this view's units.
            float dx = event.getRawX() - downRawX;
            float dy = event.getRawY() - downRawY;
            if (Math.hypot(dx, dy) > touchSlop) {
                moved = true;
            }
            currentSticker.getMatrix().set(downMatrix);
            currentSticker.getMatrix().postTranslate(dx / zoomLayoutScale, dy / zoomLayoutScale);
            if (constrained) {
                constrainCenter(currentSticker);
            }
        } else if (touchMode == TouchMode.PINCH) {
            scaleAndRotate(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                    angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
        } else if (touchMode == TouchMode.ICON) {
            currentIcon.getIconEvent().onActionMove(this, event);
        }
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        if (touchMode == TouchMode.ICON) {
            currentIcon.getIconEvent().onActionUp(this, event);
        } else if (touchMode == TouchMode.DRAG && listener != null) {
            if (moved) {
                listener.onStickerDragFinished(currentSticker);
            } else {
                listener.onStickerClicked(currentSticker);
                // A second click on the same sticker within the double-tap time is a double tap.
                if (currentSticker == lastClickedSticker && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    listener.onStickerDoubleTapped(currentSticker);
                }
                lastClickedSticker = currentSticker;
                lastClickTime = event.getEventTime();
            }
        }
        touchMode = TouchMode.NONE;
    }

    private void saveDownState() {
        downMatrix.set(currentSticker.getMatrix());
        downCenter = currentSticker.getMappedCenter();
        downWidth = currentSticker.getWidth() * currentSticker.getCurrentScale();
    }

    /**
     * Scales by distance / downDistance and turns by angle - downAngle about the centre the sticker
     * had when the gesture started. The sticker is never made narrower than minScaleWidth.
     */
    private void scaleAndRotate(float distance, float angle) {
        float scale = distance / downDistance;
        if (downWidth * scale < minScaleWidth) {
            scale = minScaleWidth / downWidth;
        }
        Matrix matrix = currentSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, downCenter.x, downCenter.y);
        matrix.postRotate(angle - downAngle, downCenter.x, downCenter.y);
    }

    void zoomAndRotateCurrentSticker(MotionEvent event) {
        scaleAndRotate(distance(downCenter.x, downCenter.y, event.getX(), event.getY()),
                angle(downCenter.x, downCenter.y, event.getX(), event.getY()));
    }

    void notifyZoomFinished() {
        if (listener != null) listener.onStickerZoomFinished(currentSticker);
    }

    void flipCurrentSticker() {
        currentSticker.flipHorizontally();
        invalidate();
        if (listener != null) listener.onStickerFlipped(currentSticker);
    }

    // Keeps the sticker's centre inside this view.
    private void constrainCenter(Sticker sticker) {
        PointF center = sticker.getMappedCenter();
        float x = Math.min(Math.max(center.x, 0), getWidth());
        float y = Math.min(Math.max(center.y, 0), getHeight());
        sticker.getMatrix().postTranslate(x - center.x, y - center.y);
    }

    // The icons count only while they show.
    private BitmapStickerIcon findIcon(float x, float y) {
        if (!showIcons || currentSticker == null) {
            return null;
        }
        float[] c = currentSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            if (icon.contains(c[icon.getGravity() * 2], c[icon.getGravity() * 2 + 1], x, y)) {
                return icon;
            }
        }
        return null;
    }

    // The sticker drawn last is on top, so it is tried first.
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Centres the sticker, shrunk to fit if it is larger than this view, and makes it current.
     */
    public void addSticker(Sticker sticker) {
        float scale = Math.min(1f, Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()));
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
    }

    public void remove(Sticker sticker) {
        if (stickers.remove(sticker)) {
            if (sticker == currentSticker) {
                currentSticker = null;
            }
            if (listener != null) listener.onStickerDeleted(sticker);
            invalidate();
        }
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * A locked view ignores touches; they go on to the views below.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * A constrained view keeps a dragged sticker's centre inside its bounds.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /**
     * Not drawn until the next invalidate.
     */
    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    /**
     * The narrowest a pinch or the zoom icon may make a sticker, in this view's pixels.
     */
    public void setMinScaleWidth(float minScaleWidth) {
        this.minScaleWidth = minScaleWidth;
    }

    /**
     * The scale of the ZoomLayout around this view, by which drags are divided.
     */
    public void setZoomLayoutScale(float zoomLayoutScale) {
        this.zoomLayoutScale = zoomLayoutScale;
    }

    public interface OnStickerOperationListener {
        void onStickerTouchedDown(Sticker sticker);

        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }
}
