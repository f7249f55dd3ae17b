/*
 * An image view for one cell of a collage or frame, letting the user pan, pinch-zoom, rotate, flip
 * and step-zoom its bitmap through one shared Matrix. It keeps two bitmaps: bitmapOrigin is the
 * source that rotations, flips and refits start from, and displayBitmap is whatever setImageBitmap
 * last received, which also resets the matrix to identity. A down event inside the polygon in
 * listPointOfPath selects the item and starts a drag from savedMatrix, and a second pointer
 * switches to a pinch. Every consumed event ends in clampMatrix. EditorState chooses behaviour per
 * mode: PHOTO_COLLAGE gets touch handling and coverage limits, and PHOTO_FRAME gets gesture
 * rotation and a minimum zoom.
 */
package shivaji.maharaj.photo.frame.editor.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import shivaji.maharaj.photo.frame.editor.ui.EditorState;
import shivaji.maharaj.photo.frame.editor.ui.ManagerCollage;
import shivaji.maharaj.photo.frame.editor.ui.TouchUtils;
import shivaji.maharaj.photo.frame.editor.ui.options.EditAction;
import shivaji.maharaj.photo.frame.editor.ui.options.ProjectType;
import shivaji.util.BitmapUtils;
import shivaji.util.Logger;

public class ImageViewCollage extends AppCompatImageView implements View.OnTouchListener {
    private final String TAG = "ImageViewCollage";

    /**
     * Lower bound on scale, enforced by zoom in PHOTO_FRAME mode only.
     */
    private final float MIN_ZOOM = 0.1f;
    /**
     * Angle between the two pointers when the second one went down; gesture rotation is measured
     * from it.
     */
    private float startRotation = 0f;
    /**
     * Taken from the bottom coordinate in onLayout and read by the fitting code; it is 0 until the
     * first changed layout.
     */
    private int viewHeight = 0;
    /**
     * While true, the next autoFillBitmap call may rescale, and that call clears it. onLayout, the
     * rotations and setAutoFillBitmap set it.
     */
    private boolean needAutoFill = false;
    /**
     * Holds x0, x1, y0, y1 of two pointers from the pointer-down. Null means no two-finger gesture
     * is active, so a pinch move pans instead of rotating.
     */
    private float[] pointerCoords = null;
    /**
     * Polygon vertices in the same coordinates as MotionEvent.getX/getY; a down event outside them
     * is refused.
     */
    public PointF[] listPointOfPath = null;
    /**
     * The single matrix shown by the view. Gestures and zoom steps edit it, and setImageBitmap
     * resets it.
     */
    private Matrix imageMatrix = new Matrix();
    private Bitmap bitmapOrigin;
    private CollageItemContainer collageItemContainer;
    /**
     * Midpoint of the two pointers at pointer-down; pinch scaling pivots around it.
     */
    private PointF midPoint = new PointF();
    // 0 = none, 1 = drag, 2 = pinch
    private int touchMode = 0;
    private float newRotation = 0f;
    /**
     * Pointer distance at pointer-down; each pinch move scales by the current distance divided by
     * this.
     */
    private float oldDistance = 1f;
    /**
     * scaleXY and translateXY form a snapshot that carries zoom and pan across a flip.
     */
    private PointF scaleXY = new PointF();
    private PointF translateXY = new PointF();
    /**
     * Only written and logged.
     */
    private float lastRotation = 0;
    /**
     * Matrix at gesture start. Each move rebuilds imageMatrix from it, so deltas do not pile up
     * across events.
     */
    private Matrix savedMatrix = new Matrix();
    private PointF startPoint = new PointF();
    private int viewWidth = 0;
    private Bitmap displayBitmap;

    public ImageViewCollage(Context context) {
        super(context);
        this.init();
    }

    public ImageViewCollage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init();
    }

    public ImageViewCollage(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        this.init();
    }

    /**
     * Returns a new bitmap turned 90 degrees clockwise for ROTATE_R or counter-clockwise for
     * ROTATE_L, so width and height swap. Any other action applies an identity matrix.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, EditAction editAction) {
        Matrix matrix = new Matrix();
        if (editAction == EditAction.ROTATE_R) {
            matrix.postRotate(90f);
        }
        if (editAction == EditAction.ROTATE_L) {
            matrix.postRotate(-90.0f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Adds step straight to the scale entries (MSCALE_X at 0, MSCALE_Y at 4) rather than multiplying,
     * so a scale of 1.0 becomes 1.02 after one ZOOM_IN step.
     */
    private void zoom(float step) {
        // The nine values are read and written by index using the Matrix constants, so skew and
        // perspective stay as they are.
        float[] matrixValues = new float[9];
        this.imageMatrix.getValues(matrixValues);
        matrixValues[Matrix.MSCALE_X] = matrixValues[Matrix.MSCALE_X] + step;
        matrixValues[Matrix.MSCALE_Y] = matrixValues[Matrix.MSCALE_Y] + step;
        // In collage mode, a step that leaves a gap snaps the scale back to 1.0. Example: a
        // 1000x600 bitmap in a 500x500 view at 0.84 zoomed out becomes 0.82, 0.82*600 = 492 < 500,
        // so the scale becomes 1.0.
        if (EditorState.layoutType == ProjectType.PHOTO_COLLAGE) {
            if (displayBitmap != null) {
                float height = matrixValues[Matrix.MSCALE_Y] * displayBitmap.getHeight();
                if (matrixValues[Matrix.MSCALE_X] * this.displayBitmap.getWidth() < this.viewWidth || height < this.viewHeight) {
                    matrixValues[Matrix.MSCALE_X] = 1.0f;
                    matrixValues[Matrix.MSCALE_Y] = 1.0f;
                }
            }
        } else if (EditorState.layoutType == ProjectType.PHOTO_FRAME && matrixValues[Matrix.MSCALE_X] < this.MIN_ZOOM) {
            matrixValues[Matrix.MSCALE_X] = this.MIN_ZOOM;
            matrixValues[Matrix.MSCALE_Y] = this.MIN_ZOOM;
        }
        Logger.logDebug("TEST_ZOOM", "values[Matrix.MSCALE_X]   = " + matrixValues[Matrix.MSCALE_X]);
        // Only scale changes here; translation is left as it was.
        this.imageMatrix.setValues(matrixValues);
        this.setImageMatrix(this.imageMatrix);

    }

    /**
     * Tests the first pointer's position against the polygon from setListPointOfPath.
     */
    private boolean isTouchInsidePath(MotionEvent motionEvent) {
        return ManagerCollage.isPointInPolygon(this.listPointOfPath, new PointF(motionEvent.getX(), motionEvent.getY()));
    }

    /**
     * Mirrors through a negative scale: FLIP_V negates y and FLIP_H negates x. The size is
     * unchanged, so the saved zoom and pan still fit afterwards.
     */
    private Bitmap flipBitmap(Bitmap bitmap, EditAction editAction) {
        Matrix matrix = new Matrix();
        if (editAction == EditAction.FLIP_V) {
            matrix.postScale(1.0f, -1.0f);
        }
        if (editAction == EditAction.FLIP_H) {
            matrix.postScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * layoutType is read once at construction, so it must be set before the view is created.
     * Outside collage mode, the view neither handles its own touches nor uses matrix scaling.
     */
    private void init() {
        if (EditorState.layoutType == ProjectType.PHOTO_COLLAGE) {
            setOnTouchListener(this);
            setScaleType(ScaleType.MATRIX);
        }
    }

    // Shows the origin bitmap, scaled so that it still covers the view when it is larger than it
    private void fitOriginBitmap() {
        if (bitmapOrigin != null) {
            float height = bitmapOrigin.getHeight();
            // Only scales down; a bitmap that fits inside the view in both dimensions is shown at
            // its own size. Example: 2000x1000 into 500x500 tries 500x250, and because 250 < 500
            // it switches to 1000x500, which covers the view.
            if (bitmapOrigin.getWidth() > this.viewWidth || height > this.viewHeight) {
                float scaledWidth = this.viewWidth;
                float scaledHeight = (bitmapOrigin.getHeight() * scaledWidth) / bitmapOrigin.getWidth();
                if (scaledHeight < this.viewHeight) {
                    scaledHeight = this.viewHeight;
                    scaledWidth = (bitmapOrigin.getWidth() * scaledHeight) / bitmapOrigin.getHeight();
                }
                // Arguments go height first, then width.
                setImageBitmap(BitmapUtils.getInstance().scaleBitmap(bitmapOrigin, (int) scaledHeight, (int) scaledWidth));
            } else {
                setImageBitmap(bitmapOrigin);
            }
        }
    }

    /**
     * Saves only scale and translation; the other matrix entries are not kept.
     */
    private void saveScaleAndTranslate() {
        float[] matrixValues = new float[9];
        this.imageMatrix.getValues(matrixValues);
        this.scaleXY.set(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSCALE_Y]);
        this.translateXY.set(matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y]);
    }

    /**
     * Writes the snapshot into the matrix that setImageBitmap has just reset. Without this, a flip
     * would drop the user's zoom and pan.
     */
    private void restoreScaleAndTranslate() {
        float[] matrixValues = new float[9];
        this.imageMatrix.getValues(matrixValues);
        matrixValues[Matrix.MTRANS_X] = this.translateXY.x;
        matrixValues[Matrix.MTRANS_Y] = this.translateXY.y;
        matrixValues[Matrix.MSCALE_X] = this.scaleXY.x;
        matrixValues[Matrix.MSCALE_Y] = this.scaleXY.y;
        this.imageMatrix.setValues(matrixValues);
        setImageMatrix(this.imageMatrix);
    }

    private void applyEditAction(EditAction editAction) {
        switch (editAction) {
            case ROTATE_L:
                // After a rotation, width and height swap, so the bitmap is refitted. needAutoFill
                // is forced true so autoFillBitmap runs even if an earlier call already cleared
                // it.
                this.bitmapOrigin = rotateBitmap(this.bitmapOrigin, EditAction.ROTATE_L);
                fitOriginBitmap();
                this.needAutoFill = true;
                autoFillBitmap();
                return;
            case ROTATE_R:
                this.bitmapOrigin = rotateBitmap(this.bitmapOrigin, EditAction.ROTATE_R);
                fitOriginBitmap();
                this.needAutoFill = true;
                autoFillBitmap();
                return;
            case FLIP_H:
                saveScaleAndTranslate();
                // Both bitmaps are flipped, so a later rotation or refit from bitmapOrigin keeps
                // the flip.
                this.displayBitmap = flipBitmap(this.displayBitmap, EditAction.FLIP_H);
                this.bitmapOrigin = flipBitmap(this.bitmapOrigin, EditAction.FLIP_H);
                setImageBitmap(this.displayBitmap);
                restoreScaleAndTranslate();
                return;
            case FLIP_V:
                saveScaleAndTranslate();
                this.displayBitmap = flipBitmap(this.displayBitmap, EditAction.FLIP_V);
                this.bitmapOrigin = flipBitmap(this.bitmapOrigin, EditAction.FLIP_V);
                setImageBitmap(this.displayBitmap);
                restoreScaleAndTranslate();
                return;
            case ZOOM_IN:
                zoom(0.02f);
                return;
            case ZOOM_OUT:
                zoom(-0.02f);
                return;
            default:
                return;
        }
    }

    // Keeps the image covering the view: limits translation and resets the scale when too small
    public void clampMatrix() {
        // Only collage mode with a bitmap and EditorState.enabled clamps; otherwise the matrix is
        // pushed unchanged. Limits use getWidth and getHeight, not viewWidth and viewHeight.
        if (!(this.displayBitmap == null || EditorState.layoutType != ProjectType.PHOTO_COLLAGE || !EditorState.enabled)) {
            float[] matrixValues = new float[9];
            this.imageMatrix.getValues(matrixValues);
            float width = matrixValues[Matrix.MSCALE_X] * this.displayBitmap.getWidth();
            float height = matrixValues[Matrix.MSCALE_Y] * this.displayBitmap.getHeight();
            // overhangX and overhangY are how far the scaled image overhangs the view. Translation is
            // kept within [-overhang, 0]. Example: 800 wide in a 500 view gives an overhang of
            // 300, so -350 becomes -300 and 20 becomes 0.
            float overhangX = width - getWidth();
            float overhangY = height - getHeight();
            if (matrixValues[Matrix.MTRANS_X] < 0.0f && Math.abs(matrixValues[Matrix.MTRANS_X]) > overhangX) {
                matrixValues[Matrix.MTRANS_X] = -overhangX;
            }
            // This check must come after the previous one. When the image is narrower than the
            // view, overhangX is negative and the line above sets a positive offset, which this check
            // then resets to 0.
            if (matrixValues[Matrix.MTRANS_X] > 0.0f) {
                matrixValues[Matrix.MTRANS_X] = 0.0f;
            }
            if (matrixValues[Matrix.MTRANS_Y] < 0.0f && Math.abs(matrixValues[Matrix.MTRANS_Y]) > overhangY) {
                matrixValues[Matrix.MTRANS_Y] = -overhangY;
            }
            if (matrixValues[Matrix.MTRANS_Y] > 0.0f) {
                matrixValues[Matrix.MTRANS_Y] = 0.0f;
            }
            // A scale that leaves a gap resets to 1.0 after the offsets are clamped, and those
            // offsets are kept.
            if (width < getWidth() || height < getHeight()) {
                matrixValues[Matrix.MSCALE_X] = 1.0f;
                matrixValues[Matrix.MSCALE_Y] = 1.0f;
            }
            this.imageMatrix.setValues(matrixValues);
        }
        setImageMatrix(this.imageMatrix);
    }

    /**
     * A one-shot refit: when the displayed scaled size leaves a gap, it rescales bitmapOrigin with
     * the same cover calculation as fitOriginBitmap. Setting the new bitmap resets the matrix.
     * Example: scale 1.0 on a 400x300 bitmap in a 500x500 view gives a gap.
     */
    public void autoFillBitmap() {
        if (this.needAutoFill) {
            float[] matrixValues = new float[9];
            this.imageMatrix.getValues(matrixValues);
            if (this.displayBitmap != null) {
                float width = matrixValues[Matrix.MSCALE_X] * this.displayBitmap.getWidth();
                float height = matrixValues[Matrix.MSCALE_Y] * this.displayBitmap.getHeight();
                Logger.logDebug(this.TAG, "autoFillBitmap width = " + width);
                Logger.logDebug(this.TAG, "autoFillBitmap height = " + height);
                Logger.logDebug(this.TAG, " ");
                if (width < this.viewWidth || height < this.viewHeight) {
                    float scaledWidth = this.viewWidth;
                    float scaledHeight = (bitmapOrigin.getHeight() * scaledWidth) / bitmapOrigin.getWidth();
                    if (scaledHeight < this.viewHeight) {
                        scaledHeight = this.viewHeight;
                        scaledWidth = (bitmapOrigin.getWidth() * scaledHeight) / bitmapOrigin.getHeight();
                    }
                    Logger.logDebug(this.TAG, "autoFillBitmap w = " + scaledWidth);
                    Logger.logDebug(this.TAG, "autoFillBitmap h = " + scaledHeight);
                    Logger.logDebug(this.TAG, " ");
                    setImageBitmap(BitmapUtils.getInstance().scaleBitmap(bitmapOrigin, (int) scaledHeight, (int) scaledWidth));
                }
            }
            // Cleared even when nothing was shown, so one arming allows at most one refit.
            this.needAutoFill = false;
        }
    }

    public void flipVertical() {
        applyEditAction(EditAction.FLIP_V);
    }

    public void flipHorizontal() {
        applyEditAction(EditAction.FLIP_H);
    }

    public void rotateLeft() {
        applyEditAction(EditAction.ROTATE_L);
    }

    public void rotateRight() {
        applyEditAction(EditAction.ROTATE_R);
    }

    public void zoomIn() {
        applyEditAction(EditAction.ZOOM_IN);
    }

    // Drops zoom and pan: refits the origin bitmap, and setImageBitmap resets the matrix
    public void resetImage() {
        fitOriginBitmap();
    }

    public Bitmap getBitmapOrigin() {
        return this.bitmapOrigin;
    }

    public CollageItemContainer getCollageItemContainer() {
        return this.collageItemContainer;
    }

    public PointF[] getListPointOfPath() {
        return this.listPointOfPath;
    }

    public void zoomOut() {
        applyEditAction(EditAction.ZOOM_OUT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A changed layout stores right and bottom as the view size and arms auto-fill, so the
        // next accepted down event can refit to the new bounds.
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            this.needAutoFill = true;
            this.viewWidth = right;
            this.viewHeight = bottom;
            Logger.logDebug(this.TAG, "ImageViewCollage onLayout widthImageView = " + this.viewWidth);
            Logger.logDebug(this.TAG, "ImageViewCollage onLayout heightImageView = " + this.viewHeight);
            Logger.logDebug(this.TAG, " ");
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The external listener sees every event first, including down events this view then
        // refuses.
        if (EditorState.touchListener != null) {
            EditorState.touchListener.onTouch(view, motionEvent);
        }
        int action = motionEvent.getAction();
        // Masking strips the pointer index, so second-pointer down and up match their constants.
        int actionMasked = action & MotionEvent.ACTION_MASK;
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_MOVE) {
                if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                    // Lifting any pointer ends the gesture; moves do nothing until the next
                    // accepted down.
                    if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                        this.touchMode = 0;
                        this.pointerCoords = null;
                    }
                } else {
                    this.oldDistance = TouchUtils.getDistance(motionEvent);
                    // A pinch is armed only when the pointers are over 10 px apart, which keeps
                    // the scale ratio from dividing by a tiny distance. The coordinates and start
                    // angle are recorded either way.
                    if (this.oldDistance > 10.0f) {
                        this.savedMatrix.set(this.imageMatrix);
                        TouchUtils.calculateMidPoint(this.midPoint, motionEvent);
                        this.touchMode = 2;
                    }
                    this.pointerCoords = new float[4];
                    this.pointerCoords[0] = motionEvent.getX(0);
                    this.pointerCoords[1] = motionEvent.getX(1);
                    this.pointerCoords[2] = motionEvent.getY(0);
                    this.pointerCoords[3] = motionEvent.getY(1);
                    this.startRotation = TouchUtils.getAngle(motionEvent);
                }
            } else if (this.touchMode == 1) {
                // Drag rebuilds from savedMatrix plus the finger's offset from startPoint.
                this.imageMatrix.set(this.savedMatrix);
                this.imageMatrix.postTranslate(motionEvent.getX() - this.startPoint.x, motionEvent.getY() - this.startPoint.y);
            } else if (this.touchMode == 2) {
                float distance = TouchUtils.getDistance(motionEvent);
                if (distance > 10.0f) {
                    this.imageMatrix.set(this.savedMatrix);
                    float scale = distance / this.oldDistance;
                    Logger.logDebug(this.TAG, " scale = " + scale);
                    this.imageMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                }
                // With fewer than two pointers or no saved coordinates, this pans from
                // savedMatrix, replacing any scale just applied.
                if (this.pointerCoords == null || motionEvent.getPointerCount() < 2) {
                    this.imageMatrix.set(this.savedMatrix);
                    this.imageMatrix.postTranslate(motionEvent.getX() - this.startPoint.x, motionEvent.getY() - this.startPoint.y);
                } else if (EditorState.layoutType == ProjectType.PHOTO_FRAME) {
                    this.newRotation = TouchUtils.getAngle(motionEvent);
                    float rotationDelta = this.newRotation - this.startRotation;
                    float[] matrixValues = new float[9];
                    this.imageMatrix.getValues(matrixValues);
                    float translateX = matrixValues[Matrix.MTRANS_X];
                    float translateY = matrixValues[Matrix.MTRANS_Y];
                    float scaleX = matrixValues[Matrix.MSCALE_X];
                    this.imageMatrix.postRotate(rotationDelta, translateX + (getWidth() / 2) * scaleX, translateY + (getHeight() / 2) * scaleX);
                    this.lastRotation = rotationDelta;
                    Logger.logDebug(this.TAG, "rotateOld : " + this.lastRotation);
                }
            }
        } else if (!isTouchInsidePath(motionEvent)) {
            Logger.logDebug("CLICK", "Click ngoai vung");
            return false;
        } else {
            if (EditorState.touchListener != null) {
                EditorState.touchListener.onItemSelected(this.collageItemContainer);
                EditorState.touchListener.onCollageTouched(false);
            }
            // Auto-fill runs before saving the matrix, since it may replace the bitmap and reset
            // imageMatrix.
            autoFillBitmap();
            this.savedMatrix.set(this.imageMatrix);
            this.startPoint.set(motionEvent.getX(), motionEvent.getY());
            this.touchMode = 1;
            this.pointerCoords = null;
        }
        // Moves edit imageMatrix without calling setImageMatrix, so this call is what shows them,
        // already clamped.
        clampMatrix();
        return true;
    }

    /**
     * Arms or disarms the one-shot refit done by autoFillBitmap.
     */
    public void setAutoFillBitmap(boolean needAutoFill) {
        this.needAutoFill = needAutoFill;
    }

    /**
     * Replaces the source without changing what is shown; fitOriginBitmap or autoFillBitmap must
     * run for it to appear.
     */
    public void setBitmapOrigin(Bitmap bitmap) {
        this.bitmapOrigin = bitmap;
    }

    public void setCollageItemContainer(CollageItemContainer collageItemContainer) {
        this.collageItemContainer = collageItemContainer;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Every new bitmap starts at the identity matrix, so callers wanting to keep zoom and pan
        // must restore them afterwards, as the flips do.
        super.setImageBitmap(bitmap);
        this.displayBitmap = bitmap;
        this.imageMatrix.reset();
        setImageMatrix(this.imageMatrix);
        if (EditorState.layoutType == ProjectType.PHOTO_COLLAGE) {
            // In collage mode the same bitmap also becomes the background, behind the
            // matrix-transformed image.
            setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        }
        Logger.logDebug(this.TAG, "setImageBitmap");
    }

    public void setListPointOfPath(PointF[] listPointOfPath) {
        this.listPointOfPath = listPointOfPath;
    }
}
