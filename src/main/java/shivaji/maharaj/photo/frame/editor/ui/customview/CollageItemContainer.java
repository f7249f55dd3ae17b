/*
 * A FrameLayout cell of a photo frame or collage that clips its children to a shape and, in
 * photo-frame mode, lets the user drag, pinch-scale and twist the image inside it. Behaviour forks
 * on the global EditorState.layoutType. In PHOTO_FRAME mode the container transforms its
 * ImageViewCollage child through view properties, while in PHOTO_COLLAGE mode the flip, rotate and
 * zoom calls are passed on to that child. bindViews must run after the children exist, because the
 * image, icon and mask methods read the views it looks up. Pinch handling is split: onScale only
 * updates the shared scale field, and onTouch applies it, with rotation, on each move in ZOOM
 * mode, while gestures and selections are reported through the static EditorState.touchListener.
 */
package shivaji.maharaj.photo.frame.editor.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.model.ViewTransform;
import shivaji.maharaj.photo.frame.editor.ui.EditorState;
import shivaji.maharaj.photo.frame.editor.ui.TouchUtils;
import shivaji.maharaj.photo.frame.editor.ui.options.ProjectType;
import shivaji.maharaj.photo.frame.editor.ui.options.TouchMode;
import shivaji.util.AppHelper;
import shivaji.util.Logger;

/**
 * Acts as its own touch listener and scale-gesture listener, but registers as either only in
 * PHOTO_FRAME mode (see initView).
 */
public class CollageItemContainer extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    private final String     logTag           = "ViewItemCollage";
    private       ImageView  addPhotoIcon;
    private       Path       pathDefault;
    private       int        pressedColor     = Color.RED;
    private       int        normalColor      = Color.WHITE;
    private       float      startAngle       = 0F;
    private       int        height           = 0;
    /**
     * Scale factor from the previous onScale call; 0 means none yet, and applyBitmap resets it to
     * 0 along with scale.
     */
    private       float      lastScaleFactor  = 0F;
    private       PointF     zoomMidPoint     = new PointF();
    /**
     * DRAG from the first finger down, ZOOM once a second finger lands more than 10 px away, NONE
     * after any finger lifts.
     */
    private       TouchMode  touchMode        = TouchMode.NONE;
    private       float      currentAngle     = 0;
    /**
     * Distance between the first two fingers at ACTION_POINTER_DOWN; it decides whether ZOOM
     * starts.
     */
    private       float      spacing          = 1f;
    private       ViewTransform itemCollage;
    /**
     * The image view's x and y when the first finger went down; drags are measured from here.
     */
    private       PointF     imageStartPosition = new PointF();
    private       float      radius           = 0f;
    /**
     * Mirrors the position last passed to setX or setY, directly or through setRealPx and
     * setRealPy.
     */
    private       float      realPx           = 0f;
    private       float      realPy           = 0f;
    private       float      startImageRotation = 0F;
    private ImageView      maskView;
    /**
     * Magnitude of the image's scale in PHOTO_FRAME mode, held between 0.1 and 8; the sign of a
     * flip lives on the view, not here.
     */
    private       float      scale            = 1f;
    private       float      space            = 0f;
    /**
     * Finger position at ACTION_DOWN, in this view's coordinates.
     */
    private       PointF     touchStart       = new PointF();
    private       int        width            = 0;
    private       ScaleGestureDetector scaleDetector;
    private ImageViewCollage imageViewCollage;
    private Path             pathDefine;
    private Path             pathOneShape;
    private Path             pathDefineWithCorner;


    /**
     * Cover-style fit: first match the container width, and if the derived height is shorter than
     * the container, match the height instead. Example: a 400x300 container and an 800x400 bitmap
     * give 400 wide by 200 high, which is too short, so the result is 600 wide by 300 high.
     */
    private Bitmap scaleBitmapToContainer(Bitmap bitmap, CollageItemContainer itemView) {
        if (bitmap == null || itemView == null) {
            return null;
        }
        float scaledWidth;
        float scaledHeight;
        scaledWidth = itemView.getLayoutParams().width;
        scaledHeight = bitmap.getHeight() * scaledWidth / bitmap.getWidth();

        if (scaledHeight < itemView.getLayoutParams().height) {
            scaledHeight = itemView.getLayoutParams().height;
            scaledWidth = bitmap.getWidth() * scaledHeight / bitmap.getHeight();
        }
        Logger.logErrorTagged("WH", "w,h = " + scaledWidth + "\t" + scaledHeight);
        return AppHelper.getInstance().scaleBitmap(bitmap, (int) scaledHeight, (int) scaledWidth);
    }

    public CollageItemContainer(Context context) {
        super(context);
        initView(context);
    }

    public CollageItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CollageItemContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CollageItemContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);

    }

    private void initView(Context context) {
        // A software layer keeps the path clip in onDraw working where hardware-accelerated
        // canvases lack clipPath support.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout skips onDraw unless told otherwise, and onDraw sets the clip.
        this.setWillNotDraw(false);

        // Only photo frames take direct gestures; collage cells leave scaleDetector null and never
        // receive onTouch.
        if (EditorState.layoutType == ProjectType.PHOTO_FRAME) {
            this.setOnTouchListener(this);
            scaleDetector = new ScaleGestureDetector(context, this);
        }
    }

    /**
     * Puts a pre-scaled bitmap in as the image view's background at its natural size, centred in
     * this container, and clears every transform. Example: a 400x300 container and a 600x300
     * bitmap give x = 200 - 300 = -100 and y = 150 - 150 = 0, so the overflow is split evenly on
     * both sides; the halves use integer division.
     */
    private void applyBitmap(Bitmap bitmap) {
        BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
        imageViewCollage.setScaleX(1);
        imageViewCollage.setScaleY(1);
        imageViewCollage.setRotation(0);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        imageViewCollage.getLayoutParams().width = w;
        imageViewCollage.getLayoutParams().height = h;
        imageViewCollage.setX(getLayoutParams().width / 2 - w / 2);
        imageViewCollage.setY(getLayoutParams().height / 2 - h / 2);
        imageViewCollage.setBackgroundDrawable(bd);
        // scale and lastScaleFactor restart with the cleared view scale, so later zoom steps begin
        // from 1.
        scale = 1;
        lastScaleFactor = 0;
    }

    /**
     * Must run once the child views exist and before any method that touches imageViewCollage or
     * maskView. In collage mode the add-photo icon is removed, so the null checks on addPhotoIcon
     * then skip the press feedback.
     */
    public void bindViews() {
        imageViewCollage = (ImageViewCollage) findViewById(R.id.imageViewCollage);
        addPhotoIcon = (ImageView) findViewById(R.id.iconAddPhoto);
        maskView = (ImageView) findViewById(R.id.maskBlack);
        if (EditorState.layoutType == ProjectType.PHOTO_COLLAGE) {
            removeView(addPhotoIcon);
            addPhotoIcon = null;
        }
        // Back-link so the image view can reach this container.
        imageViewCollage.setCollageItemContainer(this);
    }

    /**
     * Returns early when the mask is already in the requested state, so a repeated call does not
     * replay the fade.
     */
    public void setMaskVisible(boolean visible, boolean animation) {
        if (visible) {
            if (maskView.getVisibility() == VISIBLE)
                return;
            maskView.setVisibility(VISIBLE);
            if (animation)
                maskView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_libcollage));
        } else {
            if (maskView.getVisibility() == GONE)
                return;
            maskView.setVisibility(GONE);
            if (animation)
                maskView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_libcollage));
        }
    }

    /**
     * Rebuilds the frame image from the stored original rather than the current bitmap, so
     * repeated resets do not compound scaling. It does nothing before the image view has a
     * non-zero laid-out size or before an original is set.
     */
    public void resetPositionForFrame() {
        int w = imageViewCollage.getWidth();
        int h = imageViewCollage.getHeight();
        if (w > 0 && h > 0 && imageViewCollage.getBitmapOrigin() != null) {
            applyBitmap(scaleBitmapToContainer(imageViewCollage.getBitmapOrigin(), this));
            Logger.logErrorTagged(logTag, "resetPositionImageViewCollageForFrame");

        }
    }

    /**
     * Scales the original on the calling thread and hands only the view update to
     * AppHelper.postToHandler; nothing happens when there is no original bitmap.
     */
    public void reloadBitmap() {
        final Bitmap bitmap = scaleBitmapToContainer(imageViewCollage.getBitmapOrigin(), this);
        if (bitmap != null) {
            AppHelper.getInstance().postToHandler(new ActionListener() {
                @Override
                public void onStart() {
                    imageViewCollage.setImageBitmap(bitmap);
                    imageViewCollage.requestLayout();
                }
            });
            Logger.logErrorTagged(logTag, "onLayoutChange");
        }
    }

    public void flipVertical() {
        if (imageViewCollage == null) {
            return;
        }
        // Frame mode mirrors by negating the view's scale on that axis, so a second call restores
        // it, and the zoom code keeps that sign.
        if (EditorState.layoutType == ProjectType.PHOTO_FRAME) {
            imageViewCollage.setScaleY(imageViewCollage.getScaleY() * -1);
        } else
            imageViewCollage.flipVertical();
    }

    public void flipHorizontal() {
        if (imageViewCollage == null) {
            return;
        }
        if (EditorState.layoutType == ProjectType.PHOTO_FRAME) {
            imageViewCollage.setScaleX(imageViewCollage.getScaleX() * -1);
        } else
            imageViewCollage.flipHorizontal();
    }

    public void rotateLeft() {
        if (imageViewCollage == null) {
            return;
        }
        if (EditorState.layoutType == ProjectType.PHOTO_FRAME) {
            // Steps 2 degrees; once past -360 it snaps to 0, so from -360 the next step gives 0
            // rather than -362.
            float rotation = imageViewCollage.getRotation() - 2;
            if (rotation < -360) {
                rotation = 0;
            }
            imageViewCollage.setRotation(rotation);
        } else
            imageViewCollage.rotateLeft();
    }

    public void rotateRight() {
        if (imageViewCollage == null) {
            return;
        }
        if (EditorState.layoutType == ProjectType.PHOTO_FRAME) {
            // Steps 2 degrees; from 360 the next step gives 0 instead of 362.
            float rotation = imageViewCollage.getRotation() + 2;
            if (rotation > 360) {
                rotation = 0;
            }
            imageViewCollage.setRotation(rotation);
        } else
            imageViewCollage.rotateRight();
    }


    public ImageViewCollage getImageViewCollage() {
        return imageViewCollage;
    }

    public ViewTransform getItemCollage() {
        return itemCollage;
    }

    public Path getPathDefault() {
        return pathDefault;
    }

    public Path getPathDefine() {
        return pathDefine;
    }

    public Path getPathDefineWithCorner() {
        return pathDefineWithCorner;
    }

    public Path getPathOneShape() {
        return pathOneShape;
    }

    public float getRadius() {
        return radius;
    }

    public float getRealPx() {
        return realPx;
    }

    public float getRealPy() {
        return realPy;
    }

    public float getSpace() {
        return space;
    }

    public void zoomIn() {
        if (imageViewCollage == null) {
            return;
        }
        if (EditorState.layoutType == ProjectType.PHOTO_FRAME) {
            // Steps of 0.02 capped at 8, and the sign test keeps a flipped axis flipped. Example:
            // scale 1.48 becomes 1.5, and a view with scaleX -1.48 gets scaleX -1.5.
            scale += 0.02f;
            if (scale > 8.0f) {
                scale = 8.0f;
            }
            imageViewCollage.setScaleX(imageViewCollage.getScaleX() < 0 ? -scale : scale);
            imageViewCollage.setScaleY(imageViewCollage.getScaleY() < 0 ? -scale : scale);
        } else {
            imageViewCollage.zoomIn();
        }
    }

    public void zoomOut() {
        if (imageViewCollage == null) {
            return;
        }
        if (EditorState.layoutType == ProjectType.PHOTO_FRAME) {
            // The floor of 0.1 matches the pinch clamp in onScale.
            scale -= 0.02f;
            if (scale < 0.1f) {
                scale = 0.1f;
            }
            imageViewCollage.setScaleX(imageViewCollage.getScaleX() < 0 ? -scale : scale);
            imageViewCollage.setScaleY(imageViewCollage.getScaleY() < 0 ? -scale : scale);
        } else {
            imageViewCollage.zoomOut();

        }
    }
    /**
     * Posted by requestLayoutAndInvalidate so both calls run after the current event, from the
     * view's message queue.
     */
    class LayoutRefresher implements Runnable {
        public void run() {
            requestLayout();
            invalidate();
        }
    }
    public void requestLayoutAndInvalidate() {
        this.post(new LayoutRefresher());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Clip priority is a defined path, then a one-shape path, else a rounded rectangle built
        // from the size saved in onLayout and radius. The clip is not restored here, so it also
        // bounds what is drawn on this canvas after onDraw.
        Path path;
        if (pathDefine != null) {
            path = pathDefine;
            canvas.clipPath(path);
        } else {
            if (pathOneShape != null) {
                path = pathOneShape;
                canvas.clipPath(path);
                Logger.logErrorTagged(logTag, "onDraw pathOneShape");
            } else {
                // pathDefault is replaced on every draw that reaches this branch, so a value
                // passed to setPathDefault lasts only until then.
                pathDefault = new Path();
                pathDefault.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
                pathDefault.close();
                path = pathDefault;
                canvas.clipPath(path);

            }
        }
        super.onDraw(canvas);

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The size, for the rounded clip drawn from 0, 0.
        width = r - l;
        height = b - t;

    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Only updates scale; the view is rescaled in onTouch on the next move in ZOOM mode.
        // Example: scale 2 and a factor of 1.1 give 2.2, while scale 7.5 and a factor of 1.2 would
        // give 9, clamped to 8.
        float scaleFactor = detector.getScaleFactor();
        Logger.logErrorTagged(logTag, " scaleFactor = " + scaleFactor);
        // a scale factor of the opposite sign to the last one only resets the last scale factor
        if (lastScaleFactor != 0 && (Math.signum(scaleFactor) != Math.signum(lastScaleFactor))) {
            lastScaleFactor = 0;
        } else {
            scale *= scaleFactor;
            scale = Math.max(0.1f, Math.min(scale, 8.0f));
            lastScaleFactor = scaleFactor;
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {


        // Returning true lets the detector go on to deliver onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is forwarded to the shared listener before this view handles it.
        if (EditorState.touchListener != null) {
            EditorState.touchListener.onTouch(v, event);
        }
        // press feedback while the add-photo icon is shown
        if (addPhotoIcon != null && addPhotoIcon.isShown()) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    EditorState.touchListener.onItemSelected(this);
                    addPhotoIcon.setScaleX(0.8f);
                    addPhotoIcon.setScaleY(0.8f);
                    imageViewCollage.setBackgroundColor(pressedColor);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    addPhotoIcon.setScaleX(1f);
                    addPhotoIcon.setScaleY(1f);
                    imageViewCollage.setBackgroundColor(normalColor);
                    // A tap on the empty cell asks the listener to pick a photo on release.
                    if (EditorState.touchListener != null)
                        EditorState.touchListener.onPickPhoto();
                    break;
                }
            }

        }
        // This switch runs after the icon feedback, so a press on an empty cell also starts a
        // drag.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                spacing = TouchUtils.getDistance(event);
                // A second finger 10 px or less away leaves touchMode unchanged, but the start
                // angle is still recorded.
                if (spacing > 10f) {
                    TouchUtils.calculateMidPoint(zoomMidPoint, event);
                    touchMode = TouchMode.ZOOM;
                }
                startAngle = TouchUtils.getAngle(event);
                break;
            }
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends both drag and zoom; a drag does not resume when one of two
            // fingers stays down.
            case MotionEvent.ACTION_POINTER_UP: {
                touchMode = TouchMode.NONE;
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                EditorState.touchListener.onCollageTouched(false);
                EditorState.touchListener.onItemSelected(this);
                touchStart.set(event.getX(), event.getY());
                // Rotation is captured at the first touch, so a twist is measured against the
                // angle the image had before this gesture.
                imageStartPosition.set(imageViewCollage.getX(), imageViewCollage.getY());
                startImageRotation = imageViewCollage.getRotation();
                touchMode = TouchMode.DRAG;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchMode == TouchMode.DRAG) {
                    // The new translation is the image's x or y at press plus the finger's offset
                    // since the press. Example: x 20 at press and a finger moving from 100 to 130
                    // give translationX 50.
                    float dy = event.getY() - touchStart.y;
                    imageViewCollage.setTranslationX(imageStartPosition.x + (event.getX() - touchStart.x));
                    imageViewCollage.setTranslationY(imageStartPosition.y + dy);
                } else if (touchMode == TouchMode.ZOOM) {
                    // Rotation follows the change in angle between the two fingers since the
                    // second one went down; scale comes from onScale, with the flip sign kept.
                    currentAngle = TouchUtils.getAngle(event);
                    imageViewCollage.setRotation(startImageRotation + (currentAngle - startAngle));
                    imageViewCollage.setScaleX(imageViewCollage.getScaleX() < 0 ? -scale : scale);
                    imageViewCollage.setScaleY(imageViewCollage.getScaleY() < 0 ? -scale : scale);
                }
                requestLayoutAndInvalidate();
                imageViewCollage.requestLayout();
                imageViewCollage.invalidate();
                break;
            }
        }
        // The detector sees the event last, so the scale it sets shows on the view at the
        // following move.
        scaleDetector.onTouchEvent(event);
        return true;
    }

    /**
     * The original is stored before the null check, so resetPositionForFrame and reloadBitmap can
     * rescale it later. Collage cells just take the scaled bitmap, while frames recentre it and
     * drop the add-photo icon for good.
     */
    public void setImageBitmap(Bitmap bitmap) {
        Bitmap bmScale = scaleBitmapToContainer(bitmap, this);
        imageViewCollage.setBitmapOrigin(bitmap);
        if (bmScale == null)
            return;

        if (EditorState.layoutType == ProjectType.PHOTO_COLLAGE) {
            imageViewCollage.setImageBitmap(bmScale);
        } else {

            applyBitmap(bmScale);
            if (addPhotoIcon != null) {
                removeView(addPhotoIcon);
                addPhotoIcon = null;
            }
        }
    }

    public void setImageViewCollage(ImageViewCollage imageViewCollage) {
        this.imageViewCollage = imageViewCollage;
    }

    public void setItemCollage(ViewTransform itemCollage) {
        this.itemCollage = itemCollage;
    }

    public void setPathDefault(Path pathDefault) {
        this.pathDefault = pathDefault;
    }

    public void setPathDefine(Path pathDefine) {
        this.pathDefine = pathDefine;
    }

    public void setPathDefineWithCorner(Path pathDefineWithCorner) {
        this.pathDefineWithCorner = pathDefineWithCorner;
    }

    public void setPathOneShape(Path pathOneShape) {
        this.pathOneShape = pathOneShape;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * Stores the value now but moves the view on a later post, when setX stores it again.
     */
    public void setRealPx(final float px) {
        this.realPx = px;
        this.post(new Runnable() {
            @Override
            public void run() {
                setX(px);
            }
        });

    }

    /**
     * Same as setRealPx, for the vertical position.
     */
    public void setRealPy(final float py) {
        this.realPy = py;
        this.post(new Runnable() {
            @Override
            public void run() {
                setY(py);
            }
        });
    }

    public void setSpace(float space) {
        this.space = space;
    }

    /**
     * The tag must be a ViewTransform or null, since it is cast and kept as itemCollage.
     */
    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        this.itemCollage = (ViewTransform) tag;
    }

    @Override
    public void setX(final float px) {
        this.realPx = px;

        super.setX(px);
    }

    @Override
    public void setY(final float py) {
        this.realPy = py;
        super.setY(py);
    }


}
