/*
 * Arranges photo items inside a square FrameLayout and keeps their geometry, clip shapes, images
 * and shared border in step. initCollage stores the host activity and listener, builds a
 * FrameGridLayout for the size, then inflates one CollageItemContainer for each ViewTransform the
 * generator returns and tags the item with that transform. adjustEdgeFactors, layoutItemWithSpace
 * and applyShapePath turn space, corner and each transform's FrameShape into item size, position
 * and clip path, and tell the optional ViewBorder which border shape to draw. updateSpace,
 * updateCorner, updateCollageCount, updateLayoutIndex and resizeView run that pipeline again over
 * itemContainers. Touch events arrive through a CollageTouchHandler kept in a static EditorState
 * field, which tracks the selected item that zoom, rotate and flip act on; zoom and rotate repeat
 * on a Handler until stopped.
 */
package shivaji.maharaj.photo.frame.editor.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.ScaleListener;
import shivaji.maharaj.photo.frame.editor.model.ViewTransform;
import shivaji.maharaj.photo.frame.editor.ui.customview.CollageItemContainer;
import shivaji.maharaj.photo.frame.editor.ui.customview.ViewBorder;
import shivaji.maharaj.photo.frame.editor.ui.layout.FrameGridLayout;
import shivaji.maharaj.photo.frame.editor.ui.layout.ShapePathFactory;
import shivaji.maharaj.photo.frame.editor.ui.layout.ShapePaths;
import shivaji.maharaj.photo.frame.editor.ui.options.FrameShape;
import shivaji.maharaj.photo.frame.editor.ui.options.PathShape;
import shivaji.maharaj.photo.frame.editor.ui.options.ProjectType;
import shivaji.maharaj.photo.frame.editor.ui.options.RotateDirection;
import shivaji.maharaj.photo.frame.editor.ui.options.ZoomDirection;
import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;

/**
 * The inflated layout must contain a FrameLayout tagged
 * LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER, and for PHOTO_COLLAGE a ViewBorder tagged
 * LIB_COLLAGE_TAG_LAYOUT_BORDER, because initCollage finds both by tag. It must have layout params
 * when initCollage runs.
 */
public class ManagerCollage extends FrameLayout
{
    /**
     * RotateRunnable reads this on every step, so a mode change takes effect on the next tick.
     * When it is null the loop rotates right, because only ROTATE_L selects the left branch.
     */
    private RotateDirection rotateMode;
    private ZoomDirection zoomMode;
    /**
     * Values passed to touchListener.onFrameAlphaChanged on press and on release.
     */
    private final float pressedAlpha = 0.7f;
    private final float normalAlpha = 1.0f;

    private final String logTag = "ManagerCollage";

    /**
     * Created in each constructor, so it posts to the looper of the thread that built the view.
     * Zoom and rotate steps run there.
     */
    private Handler handler;
    /**
     * One instance each for rotate and zoom, so removeCallbacks with the same object cancels every
     * pending step of that loop.
     */
    private Runnable rotateRunnable;
    private Runnable zoomRunnable;
    /**
     * Set by initCollage. loadScaledBitmap uses it for its content resolver and the inflating
     * methods use it for their LayoutInflater, so none of these may run before initCollage.
     */
    private Activity activity;

    /**
     * Parent of every inflated item. Removed items are detached from their own parent instead.
     */
    private FrameLayout groupContainer;
    /**
     * Items kept in the same order as the ViewTransforms of the current layout list, so index i of
     * both lists describes the same cell.
     */
    private ArrayList<CollageItemContainer> itemContainers;
    /**
     * Most recent list from getCollageLayoutList. Its transforms are also stored as the items'
     * tags.
     */
    private ArrayList<ViewTransform> listItemCollage;
    /**
     * Looked up only on the PHOTO_COLLAGE path of initCollage or given through setViewBorder.
     * Every use checks it for null, so photo frames can run without a border.
     */
    private ViewBorder viewBorder;
    private FrameGridLayout layoutGenerator;
    /**
     * Set by CollageTouchHandler.onItemSelected or setCollageItemContainerIsSelected. Flip,
     * rotate, zoom and setSelectedImage act only on this item.
     */
    private CollageItemContainer selectedItem;
    /**
     * May be null. Every forwarding call in CollageTouchHandler checks it first.
     */
    private ScaleListener touchListener;

    /**
     * Kept for getBackgroundBitmapCollage even when it is not forwarded to the border, for example
     * with a single item.
     */
    private Bitmap backgroundBitmap = null;
    private int backgroundColor = Color.WHITE;

    /**
     * Corner radius that RECT shapes read from this field in applyShapePath. The
     * setCornerAllViewItemCollage argument does not change it.
     */
    private int corner = 0;
    /**
     * Layout variant within the current item count. For a single PHOTO_COLLAGE item it is 1-based,
     * because setOnePathShape reads pathList at index minus one.
     */
    private int indexDefineCollage = 0;
    /**
     * Set to a quarter of the size in initCollage. The class only stores and returns it, while
     * maxProgressSpace also decides the starting space.
     */
    private int maxProgressCorner = 0;
    private int maxProgressSpace = 0;
    /**
     * Last value passed to applySize, as a percentage. 100 means scale 1.
     */
    private int size = 0;
    /**
     * Gap in pixels used by layoutItemWithSpace and by the RECT, CIRCLE and HEART paths. Each
     * inner edge takes half of it, so two neighbours together are one full space apart.
     */
    private int space = 0;
    /**
     * Milliseconds between two zoom or rotate steps, also used before the first step.
     */
    private int delayMillis = 10;
    /**
     * Number of items in the current layout. getCollageLayoutList accepts only 1 to 9 and returns
     * null for any other count.
     */
    private int totalCollageItemContainer = 2;

    /**
     * Size of the collage area in pixels. isPointInside uses it to tell outer edges from inner
     * ones, and loadScaledBitmap uses it to pick the decode scale.
     */
    private float viewWidth;
    private float viewHeight = 0;

    /**
     * Built only when a PHOTO_COLLAGE starts with one image. Each path is already scaled to the
     * view width.
     */
    private ArrayList<Path> pathList = null;

    /**
     * All three constructors set the same state: an empty item list, a Handler for the
     * constructing thread and one runnable each for zoom and rotate.
     */
    public ManagerCollage(Context context)
    {
        super(context);
        viewWidth = 0;
        itemContainers = new ArrayList<>();
        handler = new Handler();
        rotateRunnable = new RotateRunnable();
        zoomRunnable = new ZoomRunnable();
    }

    public ManagerCollage(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        viewWidth = 0;
        itemContainers = new ArrayList<>();
        handler = new Handler();
        rotateRunnable = new RotateRunnable();
        zoomRunnable = new ZoomRunnable();
    }

    public ManagerCollage(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        viewWidth = 0;
        itemContainers = new ArrayList<>();
        handler = new Handler();
        rotateRunnable = new RotateRunnable();
        zoomRunnable = new ZoomRunnable();
    }

    /**
     * Shrinks one item by its per-edge padding (edge factor times space) and rebuilds its shape
     * path for the shrunk size. The item's tag must hold its ViewTransform with factors from
     * adjustEdgeFactors, and its layout params must exist. Only layout params change here; no
     * layout is requested.
     */
    private void layoutItemWithSpace(int space, final CollageItemContainer viewItemCollage)
    {
        Logger.logDebug(logTag, "setManagerViewItemCollage is call");

        float paddingLeft = 0;
        float paddingRight = 0;
        float paddingTop = 0;
        float paddingBottom = 0;

        float paddingW = 0;
        float paddingH = 0;

        // The tag must be set before this runs. addItemsToLayout and resizeAllItems set it, and
        // the cast fails if the tag is missing or has another type.
        ViewTransform viewTransform = (ViewTransform) viewItemCollage.getTag();
        if (viewTransform.isVisible())
        {
            // Example: an item at 0,0 sized 500x500 with factors left 1, top 1, right 0.5 and
            // bottom 0.5, and space 10, gets padding left 10, top 10, right 5 and bottom 5.
            paddingLeft = viewTransform.getLeftFactor() * space;
            paddingRight = viewTransform.getRightFactor() * space;
            paddingTop = viewTransform.getTopFactor() * space;
            paddingBottom = viewTransform.getBottomFactor() * space;

            paddingW = paddingLeft + paddingRight;
            paddingH = paddingTop + paddingBottom;

            Logger.logErrorTagged(logTag, "paddingLeft = " + paddingLeft);
            Logger.logErrorTagged(logTag, "paddingRight = " + paddingRight);
            Logger.logErrorTagged(logTag, "paddingTop = " + paddingTop);
            Logger.logErrorTagged(logTag, "paddingBottom = " + paddingBottom);
            Logger.logErrorTagged(logTag, "paddingW = " + paddingW);
            Logger.logErrorTagged(logTag, "paddingH = " + paddingH);
            // Continuing the example, the item moves to 10,10 and shrinks to 485x485. Its origin
            // comes from the transform, not from its current position, so calling this again does
            // not add the padding twice.
            viewItemCollage.setRealPx(viewTransform.getX() + paddingLeft);
            viewItemCollage.setRealPy(viewTransform.getY() + paddingTop);
            // Only the layout params are changed. Callers such as setSpaceAllViewItemCollage call
            // requestLayoutAndInvalidate so the new size is laid out.
            viewItemCollage.getLayoutParams().width = (int) (viewTransform.getWidth() - paddingW);
            viewItemCollage.getLayoutParams().height = (int) (viewTransform.getHeight() - paddingH);
            Logger.logErrorTagged(logTag, "viewItemCollage.getLayoutParams().width = " + viewItemCollage.getLayoutParams().width);
            Logger.logErrorTagged(logTag, "viewItemCollage.getLayoutParams().height = " + viewItemCollage.getLayoutParams().height);
            Logger.logErrorTagged(logTag, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        }
        else
        {
            // An item whose transform is not visible keeps its size and is only scaled to 0.995
            // when there is a gap. The scale is posted to the item, so it is applied later on the
            // UI thread.
            if (space != 0) {
                viewItemCollage.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        viewItemCollage.setScaleX(0.995f);
                        viewItemCollage.setScaleY(0.995f);
                    }
                });
            }
        }

        // A zero space resets the scale to 1 for every item, visible or not, which undoes the
        // 0.995 scale from an earlier non-zero space.
        if (space == 0)
        {
            viewItemCollage.post(new Runnable() {
                @Override
                public void run()
                {
                    viewItemCollage.setScaleX(1);
                    viewItemCollage.setScaleY(1);
                }
            });
        }

        // Runs after the size change because applyShapePath reads width and height from the layout
        // params just written.
        applyShapePath(viewItemCollage, viewTransform);
    }

    /**
     * Builds the item's clip path from the transform's FrameShape and the item's layout params, so
     * it must run after those params hold the final size. ViewBorder has one border type, so with
     * several items the last item that sets it decides the border; shapes that do not set it leave
     * the previous value in place.
     */
    private void applyShapePath(CollageItemContainer viewItemCollage, ViewTransform viewTransform)
    {
        FrameShape frameShape = viewTransform.getMode();
        // Width and height come from the layout params, not from the measured size, so a change
        // takes effect here before any layout pass.
        float width = viewItemCollage.getLayoutParams().width;
        float height = viewItemCollage.getLayoutParams().height;

        // Cleared first so a polygon from an earlier shape does not stay. The path factories
        // receive the item and can supply new points.
        viewItemCollage.getImageViewCollage().setListPointOfPath(null);

        switch (frameShape)
        {
            case RECT:
                // The basic shapes use the field space, not the space argument of
                // layoutItemWithSpace, and build two paths: one the size of the item and one
                // shrunk by twice the space in each direction.
                viewItemCollage.setSpace(2 * space);
                viewItemCollage.setPathDefine(ShapePathFactory.createRect(width, height, corner, Path.Direction.CW));
                // Example: a 400x300 item with space 10 gets an inner path of 380x280 with radius
                // corner.
                viewItemCollage.setPathDefineWithCorner(ShapePathFactory.createRect(width - 2 * space, height - 2 * space, corner, Path.Direction.CW));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.NONE);
                }
                break;

            case CIRCLE:
                viewItemCollage.setSpace(2 * space);
                viewItemCollage.setPathDefine(ShapePathFactory.createCircle(width, height, Path.Direction.CW));
                viewItemCollage.setPathDefineWithCorner(ShapePathFactory.createCircle(width - 2 * space, height - 2 * space, Path.Direction.CW));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.NONE);
                }
                break;

            case HEART:
                viewItemCollage.setSpace(2 * space);
                viewItemCollage.setPathDefine(ShapePathFactory.createHeart(width, height));
                viewItemCollage.setPathDefineWithCorner(ShapePathFactory.createHeart(width - 2 * space, height - 2 * space));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.NONE);
                }
                break;

            // Path shapes without a border block change only the item's path and leave the border
            // type as earlier items set it.
            case PATH_RECT:
                viewItemCollage.setPathDefine(ShapePathFactory.createPathRect(width, height, viewItemCollage));
                break;


            case PATH_2_1:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath2_1(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_2_1);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_2_2:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath2_2(width, height, viewItemCollage));
                break;

            case PATH_2_3:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath2_3(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_2_3);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_2_4:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath2_4(width, height, viewItemCollage));
                break;
            // Uses the PATH_2_3 border type with the first transform argument -1 instead of 1, as
            // PATH_2_9, PATH_3_10, PATH_3_45 and PATH_3_51 do with their paired types, while
            // PATH_3_4 and PATH_3_57 set the second argument to -1.
            case PATH_2_5:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath2_5(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_2_3);
                    viewBorder.setBorderTransform(-1, 1, 0);
                }
                break;

            case PATH_2_6:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath2_6(width, height, viewItemCollage));
                break;

            case PATH_2_7:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath2_7(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_2_7);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_2_8:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath2_8(width, height, viewItemCollage));
                break;

            case PATH_2_9:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath2_9(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_2_7);
                    viewBorder.setBorderTransform(-1, 1, 0);
                }
                break;

            case PATH_2_10:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath2_10(width, height, viewItemCollage));
                break;
            case PATH_2_11:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath2_11(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_2_11);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_2_12:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath2_12(width, height, viewItemCollage));
                break;


            case PATH_3_1:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_1(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_1);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_3_2:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_2(width, height, viewItemCollage));
                break;

            case PATH_3_3:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_3(width, height, viewItemCollage));
                break;

            case PATH_3_4:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_4(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_1);
                    viewBorder.setBorderTransform(1, -1, 0);
                }
                break;

            case PATH_3_5:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_5(width, height, viewItemCollage));
                break;

            case PATH_3_6:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_6(width, height, viewItemCollage));
                break;

            case PATH_3_7:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_7(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_7);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_3_8:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_8(width, height, viewItemCollage));
                break;

            case PATH_3_9:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_9(width, height, viewItemCollage));
                break;

            case PATH_3_10:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_10(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_7);
                    viewBorder.setBorderTransform(-1, 1, 0);
                }
                break;

            case PATH_3_11:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_11(width, height, viewItemCollage));
                break;

            case PATH_3_12:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_12(width, height, viewItemCollage));
                break;

            case PATH_3_13:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_13(width, height, viewItemCollage));
                break;

            case PATH_3_14:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_14(width, height, viewItemCollage));
                break;

            case PATH_3_15:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_15(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_15);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_3_16:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_16(width, height, viewItemCollage));
                break;

            case PATH_3_17:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_17(width, height, viewItemCollage));
                break;

            case PATH_3_18:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_18(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_18);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_3_19:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_19(width, height, viewItemCollage));
                break;

            case PATH_3_20:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_20(width, height, viewItemCollage));
                break;

            case PATH_3_21:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_21(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_21);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_3_22:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_22(width, height, viewItemCollage));
                break;

            case PATH_3_23:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_23(width, height, viewItemCollage));
                break;

            case PATH_3_24:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_24(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_24);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_3_25:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_25(width, height, viewItemCollage));
                break;

            case PATH_3_26:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_26(width, height, viewItemCollage));
                break;

            case PATH_3_27:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_27(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_27);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_3_28:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_28(width, height, viewItemCollage));
                break;

            case PATH_3_29:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_29(width, height, viewItemCollage));
                break;

            case PATH_3_30:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_30(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_30);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_3_31:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_31(width, height, viewItemCollage));
                break;

            case PATH_3_32:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_32(width, height, viewItemCollage));
                break;

            case PATH_3_33:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_33(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_33);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_3_34:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_34(width, height, viewItemCollage));
                break;

            case PATH_3_35:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_35(width, height, viewItemCollage));
                break;

            case PATH_3_36:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_36(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_36);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_3_37:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_37(width, height, viewItemCollage));
                break;

            case PATH_3_38:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_38(width, height, viewItemCollage));
                break;

            case PATH_3_39:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_39(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_39);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_3_40:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_40(width, height, viewItemCollage));
                break;

            case PATH_3_41:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_41(width, height, viewItemCollage));
                break;

            case PATH_3_42:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_42(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_42);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_3_43:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_43(width, height, viewItemCollage));
                break;

            case PATH_3_44:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_44(width, height, viewItemCollage));
                break;

            case PATH_3_45:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_45(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_42);
                    viewBorder.setBorderTransform(-1, 1, 0);
                }
                break;

            case PATH_3_46:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_46(width, height, viewItemCollage));
                break;

            case PATH_3_47:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_47(width, height, viewItemCollage));
                break;

            case PATH_3_48:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_48(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_48);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_3_49:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_49(width, height, viewItemCollage));
                break;

            case PATH_3_50:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_50(width, height, viewItemCollage));
                break;

            case PATH_3_51:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_51(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_48);
                    viewBorder.setBorderTransform(-1, 1, 0);
                }
                break;
            case PATH_3_52:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_52(width, height, viewItemCollage));
                break;

            case PATH_3_53:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_53(width, height, viewItemCollage));
                break;

            case PATH_3_54:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_54(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_54);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_3_55:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_55(width, height, viewItemCollage));
                break;

            case PATH_3_56:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_56(width, height, viewItemCollage));
                break;

            case PATH_3_57:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_57(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_54);
                    viewBorder.setBorderTransform(1, -1, 0);
                }
                break;
            case PATH_3_58:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_58(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_58);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_3_59:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_59(width, height, viewItemCollage));
                break;

            case PATH_3_60:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_60(width, height, viewItemCollage));
                break;

            case PATH_3_61:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_61(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_3_61);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_3_62:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_62(width, height, viewItemCollage));
                break;

            case PATH_3_63:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath3_63(width, height, viewItemCollage));
                break;

            case PATH_4_1:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_1(width, height, viewItemCollage));
                break;
            case PATH_4_2:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_2(width, height, viewItemCollage));
                break;
            case PATH_4_3:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_3(width, height, viewItemCollage));
                break;

            case PATH_4_4:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_4(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_4_4);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_4_5:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_5(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_4_5);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_4_6:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_6(width, height, viewItemCollage));
                break;
            case PATH_4_7:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_7(width, height, viewItemCollage));
                break;
            case PATH_4_8:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_8(width, height, viewItemCollage));
                break;
            case PATH_4_9:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_9(width, height, viewItemCollage));
                break;
            case PATH_4_11:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_11(width, height, viewItemCollage));
                break;
            case PATH_4_14:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_14(width, height, viewItemCollage));
                break;
            case PATH_4_16:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_16(width, height, viewItemCollage));
                break;
            case PATH_4_17:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_17(width, height, viewItemCollage));
                break;
            case PATH_4_18:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_18(width, height, viewItemCollage));
                break;
            case PATH_4_19:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_19(width, height, viewItemCollage));
                break;

            case PATH_4_20:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_20(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_4_20);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_4_21:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_21(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_4_21);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_4_22:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_22(width, height, viewItemCollage));
                break;
            case PATH_4_23:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_23(width, height, viewItemCollage));
                break;
            case PATH_4_24:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_24(width, height, viewItemCollage));
                break;

            case PATH_4_25:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_25(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_4_25);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_4_26:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_26(width, height, viewItemCollage));
                break;
            case PATH_4_27:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_27(width, height, viewItemCollage));
                break;
            case PATH_4_28:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_28(width, height, viewItemCollage));
                break;

            case PATH_4_29:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_29(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_4_29);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_4_30:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_30(width, height, viewItemCollage));
                break;
            case PATH_4_31:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_31(width, height, viewItemCollage));
                break;
            case PATH_4_32:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_32(width, height, viewItemCollage));
                break;

            case PATH_4_33:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_33(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_4_33);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_4_34:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_34(width, height, viewItemCollage));
                break;
            case PATH_4_35:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_35(width, height, viewItemCollage));
                break;
            case PATH_4_36:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_36(width, height, viewItemCollage));
                break;

            case PATH_4_37:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_37(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_4_37);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_4_38:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_38(width, height, viewItemCollage));
                break;
            case PATH_4_39:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_39(width, height, viewItemCollage));
                break;
            case PATH_4_40:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath4_40(width, height, viewItemCollage));
                break;

            case PATH_5_1:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_1(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_5_1);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_5_2:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_2(width, height, viewItemCollage));
                break;

            case PATH_5_3:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_3(width, height, viewItemCollage));
                break;

            case PATH_5_4:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_4(width, height, viewItemCollage));
                break;

            case PATH_5_5:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_5(width, height, viewItemCollage));
                break;

            case PATH_5_6:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_6(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_5_6);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            // Builds its path with createPath5_6 but selects its own PATH_5_7 border type.
            case PATH_5_7:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_6(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_5_7);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_5_8:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_8(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_5_8);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_5_9:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_9(width, height, viewItemCollage));
                break;
            case PATH_5_10:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_10(width, height, viewItemCollage));
                break;
            case PATH_5_11:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_11(width, height, viewItemCollage));
                break;
            // Builds its path with createPath5_6 and leaves the border type unchanged.
            case PATH_5_12:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_6(width, height, viewItemCollage));
                break;

            case PATH_5_13:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_13(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_5_13);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_5_14:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_14(width, height, viewItemCollage));
                break;
            case PATH_5_15:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_15(width, height, viewItemCollage));
                break;
            case PATH_5_16:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_16(width, height, viewItemCollage));
                break;

            case PATH_5_17:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_17(width, height, viewItemCollage));
                break;

            case PATH_5_18:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_18(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_5_18);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_5_19:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_19(width, height, viewItemCollage));
                break;
            case PATH_5_20:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_20(width, height, viewItemCollage));
                break;
            case PATH_5_21:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_21(width, height, viewItemCollage));
                break;
            case PATH_5_22:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_22(width, height, viewItemCollage));
                break;

            case PATH_5_23:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_23(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_5_23);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_5_55:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_55(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_5_55);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_5_66:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_66(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_5_66);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;


            case PATH_6_1:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath6_1(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_6_1);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_6_2:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath6_2(width, height, viewItemCollage));
                break;
            case PATH_6_3:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath6_3(width, height, viewItemCollage));
                break;

            case PATH_6_4:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath6_4(width, height, viewItemCollage));
                break;

            case PATH_6_5:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath6_5(width, height, viewItemCollage));
                break;

            case PATH_6_6:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath6_6(width, height, viewItemCollage));
                break;

            case PATH_6_7:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath6_7(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_6_7);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_6_8:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath6_8(width, height, viewItemCollage));
                break;

            // PATH_6_9 to PATH_6_12 and PATH_6_15 to PATH_6_18 all build their path with
            // createPath5_20.
            case PATH_6_9:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_20(width, height, viewItemCollage));
                break;
            case PATH_6_10:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_20(width, height, viewItemCollage));
                break;
            case PATH_6_11:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_20(width, height, viewItemCollage));
                break;
            case PATH_6_12:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_20(width, height, viewItemCollage));
                break;

            case PATH_6_13:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath6_13(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_6_13);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_6_14:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath6_14(width, height, viewItemCollage));
                break;

            case PATH_6_15:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_20(width, height, viewItemCollage));
                break;
            case PATH_6_16:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_20(width, height, viewItemCollage));
                break;
            case PATH_6_17:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_20(width, height, viewItemCollage));
                break;
            case PATH_6_18:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath5_20(width, height, viewItemCollage));
                break;

            case PATH_8_1:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath8_1(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_8_1);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_8_2:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath8_2(width, height, viewItemCollage));
                break;

            case PATH_8_3:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath8_3(width, height, viewItemCollage));
                break;
            case PATH_8_4:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath8_4(width, height, viewItemCollage));
                break;
            case PATH_8_5:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath8_5(width, height, viewItemCollage));
                break;
            case PATH_8_6:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath8_6(width, height, viewItemCollage));
                break;
            case PATH_8_7:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath8_7(width, height, viewItemCollage));
                break;
            case PATH_8_8:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath8_8(width, height, viewItemCollage));
                break;

            case HEXAGON_SHAPE_2:
                viewItemCollage.setPathDefine(ShapePathFactory.createHexagonShape2(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.HEXAGON_SHAPE_2);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case HEXAGON_SHAPE_7:
                viewItemCollage.setPathDefine(ShapePathFactory.createHexagonShape7(width, height, viewItemCollage));
                break;

            case PATH_9_1:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_1(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_9_1);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            case PATH_9_2:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_2(width, height, viewItemCollage));
                break;

            case PATH_9_3:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_3(width, height, viewItemCollage));
                break;

            case PATH_9_4:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_4(width, height, viewItemCollage));
                break;

            case PATH_9_5:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_5(width, height, viewItemCollage));
                break;

            case PATH_9_6:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_6(width, height, viewItemCollage));
                break;

            case PATH_9_7:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_7(width, height, viewItemCollage));
                break;

            case PATH_9_8:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_8(width, height, viewItemCollage));
                break;

            case PATH_9_9:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_9(width, height, viewItemCollage));
                break;

            // Builds its path with createPath8_1 and leaves the border unchanged.
            case PATH_9_10:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath8_1(width, height, viewItemCollage));
                break;

            // Its border uses the PATH_9_10 type.
            case PATH_9_11:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_11(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_9_10);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_9_21:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_21(width, height, viewItemCollage));
                break;
            case PATH_9_22:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_22(width, height, viewItemCollage));
                break;
            case PATH_9_23:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_23(width, height, viewItemCollage));
                break;
            case PATH_9_24:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_24(width, height, viewItemCollage));
                break;
            case PATH_9_25:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_25(width, height, viewItemCollage));
                break;
            case PATH_9_26:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_26(width, height, viewItemCollage));
                break;
            case PATH_9_27:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_27(width, height, viewItemCollage));
                break;
            case PATH_9_28:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_28(width, height, viewItemCollage));
                break;
            case PATH_9_29:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_29(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_9_29);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
            case PATH_9_34:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_34(width, height, viewItemCollage));
                break;
            case PATH_9_38:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_38(width, height, viewItemCollage));
                break;
            case PATH_9_39:
                viewItemCollage.setPathDefine(ShapePathFactory.createPath9_39(width, height, viewItemCollage));
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.PATH_9_39);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;

            // Every shape not listed, including any FrameShape added later, gets a null path and
            // no border shape, with the border transform reset to 1, 1, 0.
            default:
                viewItemCollage.setPathDefine(null);
                if (viewBorder != null)
                {
                    viewBorder.setTypeBorderDraw(PathShape.NONE);
                    viewBorder.setBorderTransform(1, 1, 0);
                }
                break;
        }
    }

    /**
     * Even-odd ray test: casts a ray from the point toward negative x and flips the result for
     * each polygon edge it crosses. Example with square 0,0 10,0 10,10 0,10: point 5,5 crosses
     * only the left edge, so true; point 15,5 crosses both side edges, so false. An empty array
     * gives false.
     */
    public static boolean isPointInPolygon(PointF[] points, PointF point)
    {
        // A missing polygon counts as covering everything, so every point is inside.
        if (points == null)
        {
            return true;
        }

        boolean result = false;
        int i, j;

        // j trails i by one index and starts at the last vertex, so each pass tests the edge from
        // vertex j to vertex i and the edge that closes the polygon is included.
        for (i = 0, j = points.length - 1; i < points.length; j = i++)
        {
            // One end must lie strictly below the point's y and the other at or above it. This
            // half-open rule counts a vertex lying on the ray once, and skips horizontal edges, so
            // the division below never divides by zero.
            if ((points[i].y < point.y && points[j].y >= point.y) || (points[j].y < point.y && points[i].y >= point.y))
            {
                // When both ends lie to the right of the point, the crossing must also be to the
                // right, so the interpolation is skipped.
                if (points[i].x <= point.x || points[j].x <= point.x)
                {
                    // Linear interpolation gives the x at which the edge reaches the point's y.
                    // Only crossings strictly to the left flip the result.
                    if (points[i].x + (point.y - points[i].y) / (points[j].y - points[i].y) * (points[j].x - points[i].x) < point.x)
                    {
                        result = !result;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Decodes a file into a bitmap sized to cover the view and fixes its orientation from the
     * file. Returns null on any exception, including a missing activity or an unreadable file.
     */
    private Bitmap loadScaledBitmap(String filePath) {
        try {
            Bitmap result;
            Uri imageUri = Uri.fromFile(new File(filePath));

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // The first pass reads only the width and height. The stream is consumed, so a second
            // stream is opened for the real decode.
            bitmapOptions.inJustDecodeBounds = true;
            InputStream stream = activity.getContentResolver().openInputStream(imageUri);
            BitmapFactory.decodeStream(stream, null, bitmapOptions);
            stream.close();

            int height = bitmapOptions.outHeight;
            int width = bitmapOptions.outWidth;

            bitmapOptions.inJustDecodeBounds = false;
            stream = activity.getContentResolver().openInputStream(imageUri);

            // An image wider or taller than 1.5 times the view is decoded at half size. Example:
            // with a 1000x1000 view, a 4000x3000 image is decoded as 2000x1500.
            if (width > 1.5f * viewWidth || height > 1.5f * viewHeight) {
                bitmapOptions.inSampleSize = 2;
                result = BitmapFactory.decodeStream(stream, null, bitmapOptions);
                Logger.logErrorTagged("ManagerCollage", "Giảm chất lượng xuống 1 nửa");
            } else {
                // Smaller images decode at full size with default options.
                result = BitmapFactory.decodeStream(stream);
            }
            stream.close();

            float fitHeight = 0, fitWidth = 0;
            // Fits to the view width first, and if that leaves the image shorter than the view,
            // fits to the height so the view stays covered. Example: 2000x1500 in 1000x1000 gives
            // 1000x750, too short, so 1333x1000.
            if (result.getWidth() > viewWidth) {
                fitWidth = viewWidth;
                fitHeight = viewWidth * result.getHeight() / result.getWidth();

                if (fitHeight < viewHeight) {
                    fitHeight = viewHeight;
                    fitWidth = viewHeight * result.getWidth() / result.getHeight();
                }
            }
            else if (result.getHeight() > viewHeight) {
                // Only height exceeds the view: fit to height, and if that makes it wider than the
                // view, fit to width instead.
                fitHeight = viewHeight;
                fitWidth = viewHeight * result.getWidth() / result.getHeight();

                if (fitWidth > viewWidth) {
                    fitWidth = viewWidth;
                    fitHeight = viewWidth * result.getHeight() / result.getWidth();
                }
            }
            // Both sizes stay 0 when the image already fits inside the view, so it is left at its
            // decoded size. scaleBitmap takes the height before the width.
            if (fitHeight != 0 && fitWidth != 0) {
                result = AppHelper.getInstance().scaleBitmap(result, (int) fitHeight, (int) fitWidth);
            }
            if (result != null) {
                return MediaUtils.fixOrientation(result, filePath);
            }

            return result;
        } catch (Exception e) {
            // Any failure is logged and reported as null. setSelectedImage and setImages then keep
            // the item's current image.
            Logger.logError("getBitmapFromUri = " + e.toString());
            return null;
        }
    }

    /**
     * Also stores the count and index in the fields as a side effect, so callers that pass new
     * values change the current state even before they use the list.
     */
    private ArrayList<ViewTransform> getCollageLayoutList(int totalCollageItemContainer, int indexDefineCollage)
    {
        this.totalCollageItemContainer = totalCollageItemContainer;
        this.indexDefineCollage = indexDefineCollage;
        // Each count maps to its own FrameGridLayout method. The single-frame layout ignores the
        // index.
        if (totalCollageItemContainer == 1)
            return layoutGenerator.createFullFrame();
        else if (totalCollageItemContainer == 2)
            return layoutGenerator.createTwoFrameLayout(indexDefineCollage);
        else if (totalCollageItemContainer == 3)
            return layoutGenerator.createThreeFrameLayout(indexDefineCollage);
        else if (totalCollageItemContainer == 4)
            return layoutGenerator.createFourFrameLayout(indexDefineCollage);
        else if (totalCollageItemContainer == 5)
            return layoutGenerator.createFiveFrameLayout(indexDefineCollage);
        else if (totalCollageItemContainer == 6)
            return layoutGenerator.createSixFrameLayout(indexDefineCollage);
        else if (totalCollageItemContainer == 7)
            return layoutGenerator.createSevenFrameLayout(indexDefineCollage);
        else if (totalCollageItemContainer == 8)
            return layoutGenerator.createEightFrameLayout(indexDefineCollage);
        else if (totalCollageItemContainer == 9)
            return layoutGenerator.createNineFrameLayout(indexDefineCollage);

        // Counts outside 1 to 9 yield null, which only resizeAllItems checks.
        return null;
    }

    /**
     * Gives the same Path object to the border and to the first item. Needs pathList from
     * setupCollageItems and an index of at least 1.
     */
    private void setOnePathShape() {
        // indexDefineCollage is 1-based here: index 1 takes the first path.
        Path path = pathList.get(indexDefineCollage-1);
        viewBorder.setPathOneShape(path);
        itemContainers.get(0).setPathOneShape(path);
    }

    /**
     * Lặp lại zoom ảnh đang chọn sau mỗi delayMillis
     */
    private void startZoom() {
        // Posts one step. ZoomRunnable re-posts itself after each step, so the loop keeps running
        // every delayMillis until stopZoom or resetSelectedImage removes the callback.
        handler.postDelayed(zoomRunnable, delayMillis);
    }

    /**
     * Lặp lại xoay ảnh đang chọn sau mỗi delayMillis
     */
    private void startRotate() {
        // Same pattern as startZoom: RotateRunnable posts the next step after each one.
        handler.postDelayed(rotateRunnable, delayMillis);
    }

    /**
     * cập nhật lại tỉ lệ padding của mỗi cạnh
     */
    public ViewTransform adjustEdgeFactors(ViewTransform viewTransform) {
        // For each edge, its midpoint is tested against the view. An edge whose midpoint lies
        // strictly inside the view borders another item and gets factor 0.5. An edge on the outer
        // boundary gets factor 1. layoutItemWithSpace multiplies the factors by space. Example in a
        // 1000x1000 view: an item at 0,0 sized 500x500 has its top midpoint at y 0 and its left
        // midpoint at x 0, both outside, so factor 1. Its bottom (250,500) and right (500,250)
        // midpoints are inside, so factor 0.5. With space 10 that gives 10 on the outer edges and
        // 5 on each inner edge, so two neighbours leave 5 + 5 = 10 between them, the same as the
        // outer margin. Transforms that are not visible are returned untouched.
        if (viewTransform.isVisible()) {
            // Coordinates are cut to int before the midpoints are found, so midpoints also use
            // integer division.
            int x = (int) viewTransform.getX();
            int y = (int) viewTransform.getY();
            int w = (int) viewTransform.getWidth();
            int h = (int) viewTransform.getHeight();

            int rX = w / 2 + x;
            int rY = h / 2 + y;
            Point pTop = new Point(rX, y);
            Point pLeft = new Point(x, rY);
            Point pBottom = new Point(rX, y + h);
            Point pRight = new Point(x + w, rY);

            if (isPointInside(pTop)) {
                viewTransform.setTopFactor(0.5f);
            } else {
                viewTransform.setTopFactor(1);
            }
            if (isPointInside(pLeft)) {
                viewTransform.setLeftFactor(0.5f);
            } else {
                viewTransform.setLeftFactor(1);
            }
            if (isPointInside(pBottom)) {
                viewTransform.setBottomFactor(0.5f);
            } else {
                viewTransform.setBottomFactor(1);
            }
            if (isPointInside(pRight)) {
                viewTransform.setRightFactor(0.5f);
            } else {
                viewTransform.setRightFactor(1);
            }
        }

        return viewTransform;
    }

    /**
     * Forwards item events to touchListener. Press and release send pressedAlpha and normalAlpha.
     * A new selection animates the bottom tools in and masks all other items.
     */
    class CollageTouchHandler implements shivaji.maharaj.photo.frame.editor.listener.CollageTouchListener
    {
        @Override
        public void onTouch(View v, MotionEvent event) {
            // Other actions such as moves are ignored, so the alpha changes only on press and on
            // release.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (touchListener != null) {
                    touchListener.onFrameAlphaChanged(pressedAlpha);
                } else {
                    return;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A null listener ends the call early, as in the press branch.
                if (touchListener == null)
                    return;

                touchListener.onFrameAlphaChanged(normalAlpha);
            }
        }

        /**
         * Forwarded only when a listener exists. The request is dropped otherwise.
         */
        @Override
        public void onPickPhoto() {
            if (touchListener != null) {
                touchListener.onPickPhoto();
            }
        }

        @Override
        public void onItemSelected(CollageItemContainer v)
        {
            // Comparison is by identity, so selecting the already selected item again does not
            // call onAnimateToolsBottom.
            if (selectedItem != null && selectedItem != v && touchListener != null) {
                touchListener.onAnimateToolsBottom();
            }
            selectedItem = v;
            updateSelectionState(true);
        }

        @Override
        public void onCollageTouched(boolean isSelected) {
            if (touchListener != null) {
                touchListener.onCollageTouched(isSelected);
            }
        }
    }

    /**
     * Kept in a static EditorState field, so the ManagerCollage whose initCollage ran last
     * receives every item's touch events.
     */
    public void initTouchListener() {
        EditorState.touchListener = new CollageTouchHandler();
    }

    /**
     * One zoom or rotate step for the selected item; it posts the next step itself.
     */
    class RotateRunnable implements Runnable {
        RotateRunnable() {}

        @Override
        public void run() {
            // With no selection the step does nothing, yet the loop keeps running.
            if (selectedItem != null) {
                // Any mode other than ROTATE_L, including null, rotates right.
                if (rotateMode == RotateDirection.ROTATE_L) {
                    selectedItem.rotateLeft();
                } else {
                    selectedItem.rotateRight();
                }
            }

            // Posts the next step unconditionally, so the loop ends only when stopRotate removes
            // the pending callback.
            startRotate();
        }
    }

    class ZoomRunnable implements Runnable {
        ZoomRunnable() {}

        @Override
        public void run() {
            // As with rotation, any mode other than ZOOM_IN, including null, zooms out.
            if (selectedItem != null) {
                if (zoomMode == ZoomDirection.ZOOM_IN) {
                    selectedItem.zoomIn();
                } else {
                    selectedItem.zoomOut();
                }
            }

            // Re-posts even with no selection; only stopZoom or resetSelectedImage removes it.
            startZoom();
        }
    }

    /**
     * Scales the whole view by a percentage without changing its layout size. Example: 80 gives
     * scale 0.8, and 5 would give 0.05, which is raised to 0.1.
     */
    public void applySize(int size) {
        this.size = size;

        // The clamp affects only the view scale. The stored size and the value passed to the
        // border stay unclamped.
        float realSizeViewF = size / 100f;
        if (realSizeViewF < 0.1f) {
            realSizeViewF = 0.1f;
        }
        setScaleX(realSizeViewF);
        setScaleY(realSizeViewF);

        // The border is told the raw percentage and redrawn, because its drawing depends on the
        // size.
        if (viewBorder != null) {
            viewBorder.setSize(size);
            viewBorder.redraw();
        }

        Logger.logErrorTagged(logTag, "sizeChange size = " + getWidth() * realSizeViewF);
    }

    /**
     * Does nothing when the size is unchanged, so a repeated call does not rebuild the layout.
     * Layout params must already exist.
     */
    public void setViewSize(int width, int height) {
        // Layout params are changed without requestLayout. resizeView then rebuilds the generator
        // and moves every item.
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;
            getLayoutParams().width = width;
            getLayoutParams().height = height;
            resizeView(width, height);
        }
    }

    /**
     * Order matters: activity, listener, size and layoutGenerator must be set before items are
     * inflated. PHOTO_COLLAGE uses the number of image paths as the item count, PHOTO_FRAME uses
     * totalCollageItemContainer, and any other type only stores state.
     */
    public void initCollage(Activity activity, int size, ArrayList<String> imagePaths, int totalCollageItemContainer, int indexDefineCollage, ProjectType layoutType, ScaleListener touchListener) {
        this.activity = activity;
        this.touchListener = touchListener;
        this.totalCollageItemContainer = totalCollageItemContainer;
        this.indexDefineCollage = indexDefineCollage;
        // The view is forced square at size, and viewWidth and viewHeight follow it, so
        // adjustEdgeFactors and loadScaledBitmap work against the same square.
        this.getLayoutParams().width = size;
        this.getLayoutParams().height = size;
        this.viewWidth = getLayoutParams().width;
        this.viewHeight = getLayoutParams().height;
        // Found by tag among this view's descendants. Later methods add items to it without a null
        // check.
        this.groupContainer = (FrameLayout) findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        this.layoutGenerator = new FrameGridLayout(getLayoutParams().width, getLayoutParams().height);
        // Stored in a static field. updateSelectionState and resizeAllItems read it, so the last
        // initialized collage decides their behaviour.
        EditorState.layoutType = layoutType;
        initTouchListener();
        if (layoutType == ProjectType.PHOTO_COLLAGE) {
            // Example: size 1080 gives maxProgressSpace 90, maxProgressCorner 270 and a starting
            // space of 9 pixels, with corner 0.
            maxProgressSpace = size / 12;
            maxProgressCorner = size / 4;
            corner = 0;
            space = maxProgressSpace / 10;
            Logger.logErrorTagged(logTag, "totalCollageItemContainer = " + totalCollageItemContainer);
            Logger.logErrorTagged(logTag, "maxProgressSpace = " + maxProgressSpace);
            Logger.logErrorTagged(logTag, "maxProgressCorner = " + maxProgressCorner);
            Logger.logErrorTagged(logTag, "corner = " + corner);
            Logger.logErrorTagged(logTag, "space = " + space);
            Logger.logErrorTagged(logTag, ">>>>>>>>>>>>>>>>>>>>>>>>>");

            // The border is found before the items are built, so applyShapePath can already set
            // its border type while items are added.
            viewBorder = (ViewBorder) findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_BORDER");
            viewBorder.getLayoutParams().width = size;
            viewBorder.getLayoutParams().height = size;
            viewBorder.setBorderSize(size, size);
            viewBorder.setCorner(corner);
            viewBorder.setSpace(space);

            Logger.logErrorTagged("TAG", "ABC" + size + " " + size);

            // The count given to initCollage is replaced here by the number of image paths.
            setupCollageItems(imagePaths);
        } else if (layoutType == ProjectType.PHOTO_FRAME) {
            // This path sets no viewBorder, and space and corner keep their current values, which
            // are 0 on a fresh view.
            setupPhotoFrame(totalCollageItemContainer, indexDefineCollage);
        }
    }

    /**
     * Without a selection or when decoding fails, nothing changes.
     */
    public void setSelectedImage(String pathImage) {
        if (selectedItem != null) {
            Bitmap bitmap = loadScaledBitmap(pathImage);
            if (bitmap != null) {
                selectedItem.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Loads the image at each index into the item at the same index. imagePaths needs at least as
     * many entries as there are items; extra paths are ignored.
     */
    public void setImages(ArrayList<String> imagePaths) {
        int size = itemContainers.size();
        for (int i = 0; i < size; i++) {
            CollageItemContainer viewItemCollage = itemContainers.get(i);
            Bitmap bitmap = loadScaledBitmap(imagePaths.get(i));
            if (bitmap != null) {
                viewItemCollage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Restarts the rotate loop with the new direction. The first step runs after delayMillis.
     */
    public void setRotateMode(RotateDirection rotateMode) {
        this.rotateMode = rotateMode;
        stopRotate();
        startRotate();
    }

    public void setZoomMode(ZoomDirection zoomMode) {
        this.zoomMode = zoomMode;
        // Removing pending posts first keeps a single zoom chain running.
        stopZoom();
        startZoom();
    }

    /**
     * Thay đổi trạng thái mask nếu sự kiện touch xảy ra một ảnh khác
     */
    public void updateSelectionState(boolean visible) {
        // Only PHOTO_COLLAGE projects mask items, and only when something is selected.
        if (selectedItem != null) {
            if (EditorState.layoutType == ProjectType.PHOTO_COLLAGE) {
                for (CollageItemContainer viewItemCollage : itemContainers) {
                    if (viewItemCollage != selectedItem)
                        viewItemCollage.setMaskVisible(visible, true);
                }

                // The selected item is always unmasked, whatever visible is, so only the other
                // items follow the argument.
                selectedItem.setMaskVisible(false, false);
            }
        }
    }

    /**
     * The bounds are strict, so a point on x 0, y 0, viewWidth or viewHeight counts as outside.
     * That is why adjustEdgeFactors gives outer edges factor 1.
     */
    public boolean isPointInside(Point point) {
        return point.x > 0 && point.x < viewWidth && point.y > 0 && point.y < viewHeight;
    }

    /**
     * Inflates one item for each transform of the current layout and appends it to itemContainers
     * without clearing earlier entries. Needs activity, groupContainer and layoutGenerator from
     * initCollage, and a count from 1 to 9.
     */
    public void addItemsToLayout() {
        Logger.logErrorTagged(logTag, "addItemCollage_To_LayoutListViewItemCollage is call totalCollageItemContainer = " + totalCollageItemContainer + " indexDefineCollage = " + indexDefineCollage);
        // A null list for an unsupported count would fail on the next line.
        listItemCollage = getCollageLayoutList(totalCollageItemContainer, indexDefineCollage);
        int max = listItemCollage.size();
        LayoutInflater inflater = LayoutInflater.from(activity);

        for (int i = 0; i < max; ++i) {
            // Inflated without a parent, so its layout params come from groupContainer when it is
            // added.
            CollageItemContainer viewItemCollage = (CollageItemContainer) inflater.inflate(R.layout.pf_lib_collage_collage_item_container, null);
            viewItemCollage.bindViews();
            // Added before its size is set, because only after addView does getLayoutParams return
            // the params that are changed next.
            groupContainer.addView(viewItemCollage);
            ViewTransform viewTransform = listItemCollage.get(i);

            // Items start at full cell size. The space is applied afterwards by
            // setSpaceAllViewItemCollage.
            viewItemCollage.getLayoutParams().width = (int) viewTransform.getWidth();
            viewItemCollage.getLayoutParams().height = (int) viewTransform.getHeight();
            viewItemCollage.setX(viewTransform.getX());
            viewItemCollage.setY(viewTransform.getY());
            // Edge factors are computed now and kept in the tag, so later calls to
            // layoutItemWithSpace can turn them into padding.
            viewTransform = adjustEdgeFactors(viewTransform);
            applyShapePath(viewItemCollage, viewTransform);
            // The tag is the link between an item and its transform, read back by
            // layoutItemWithSpace and setCornerAllViewItemCollage.
            viewItemCollage.setTag(viewTransform);
            itemContainers.add(viewItemCollage);
        }

        // Hands the border the same list object, so items added or removed later are also seen by
        // the border.
        if (viewBorder != null) {
            viewBorder.setListItemCollage(itemContainers);
        }
    }

    /**
     * With a single item only the field changes. Items and border are left untouched.
     */
    public void updateCorner(int corner) {
        this.corner = corner;

        // Each item gets the new radius and its shape path is rebuilt, so RECT items pick up the
        // new corner.
        if (totalCollageItemContainer != 1) {
            setCornerAllViewItemCollage(corner);

            if (viewBorder != null) {
                viewBorder.setCorner(this.corner);
                viewBorder.redraw();
            }
        }
    }

    /**
     * Rebuilds the generator for the new size and moves every item to the new cells, keeping the
     * current layout index.
     */
    public void resizeView(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        // layoutGenerator holds its own size, so it must be replaced before the new layout list is
        // read.
        layoutGenerator = new FrameGridLayout(viewWidth, viewHeight);
        resizeAllItems(indexDefineCollage);
    }

    /**
     * Relayouts every item and rebuilds the border after a geometry change.
     */
    public void refreshAllItems() {
        if (itemContainers != null) {
            for (int i = 0, max = itemContainers.size(); i < max; ++i) {
                itemContainers.get(i).requestLayoutAndInvalidate();
            }

            if (viewBorder != null) {
                updateBorder();
            }
        }
    }

    /**
     * Stores the new space first, because the shape paths read the field. With one item only the
     * border is updated.
     */
    public void updateSpace(int space) {
        this.space = space;
        if (totalCollageItemContainer != 1) {
            setSpaceAllViewItemCollage(this.space);
        }

        if (viewBorder != null) {
            viewBorder.setSpace(this.space);
            viewBorder.redraw();
        }
    }

    /**
     * Grows or shrinks the item list to the new count and lays all items out for the new layout.
     * With an equal count only the fields are updated and nothing moves. This path places items
     * with setX and setY at full cell size and does not apply space padding or edge factors.
     */
    public void updateCollageCount(int totalCollageItemContainer, int indexDefineCollage) {
        // Growing keeps the existing items, and their images, in their order and inflates only the
        // extra ones.
        if (totalCollageItemContainer > this.totalCollageItemContainer) {
            listItemCollage = getCollageLayoutList(totalCollageItemContainer, indexDefineCollage);
            int max = listItemCollage.size();
            LayoutInflater inflater = LayoutInflater.from(activity);
            int sizeCollageItemContainer = itemContainers.size();

            for (int i = 0; i < max; ++i) {
                CollageItemContainer viewItemCollage;

                // Existing items are reused by index, so image i stays in cell i of the new
                // layout.
                if (i < sizeCollageItemContainer) {
                    viewItemCollage = itemContainers.get(i);
                } else {
                    viewItemCollage = (CollageItemContainer) inflater.inflate(R.layout.pf_lib_collage_collage_item_container, null);
                    viewItemCollage.bindViews();
                    groupContainer.addView(viewItemCollage);
                    itemContainers.add(viewItemCollage);
                }

                ViewTransform viewTransform = listItemCollage.get(i);
                viewItemCollage.getLayoutParams().width = (int) viewTransform.getWidth();
                viewItemCollage.getLayoutParams().height = (int) viewTransform.getHeight();
                viewItemCollage.setX(viewTransform.getX());
                viewItemCollage.setY(viewTransform.getY());
                viewItemCollage.setTag(viewTransform);
                applyShapePath(viewItemCollage, viewTransform);
                viewItemCollage.resetPositionForFrame();
            }

            refreshAllItems();
        } else if (totalCollageItemContainer < this.totalCollageItemContainer) {
            // Example: going from 4 items to 2 gives removeCount 2. The loop removes indices 3 and
            // 2, then stops.
            int removeCount = this.totalCollageItemContainer - totalCollageItemContainer;
            int sizeCollageItemContainer = itemContainers.size();
            // If fewer items exist than must be removed, the method returns without any change,
            // and the count fields keep their old values.
            if (sizeCollageItemContainer < removeCount)
                return;

            // Works from the end of the list, so the first items and their images are kept.
            for (int i = sizeCollageItemContainer - 1; i >= 0;) {
                CollageItemContainer viewItemCollage = itemContainers.get(i);
                itemContainers.remove(viewItemCollage);

                ViewGroup viewGroup = (ViewGroup) viewItemCollage.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(viewItemCollage);
                }

                --removeCount;
                if (removeCount > 0) {
                    --i;
                } else {
                    break;
                }
            }

            // The remaining items take the cells of the layout for the smaller count in index
            // order.
            listItemCollage = getCollageLayoutList(totalCollageItemContainer, indexDefineCollage);
            int max = listItemCollage.size();
            for (int i = 0; i < max; ++i) {
                CollageItemContainer viewItemCollage = itemContainers.get(i);
                ViewTransform viewTransform = listItemCollage.get(i);
                viewItemCollage.getLayoutParams().width = (int) viewTransform.getWidth();
                viewItemCollage.getLayoutParams().height = (int) viewTransform.getHeight();
                viewItemCollage.setX(viewTransform.getX());
                viewItemCollage.setY(viewTransform.getY());
                viewItemCollage.setTag(viewTransform);
                applyShapePath(viewItemCollage, viewTransform);
                viewItemCollage.resetPositionForFrame();
            }

            refreshAllItems();
        }

        // Set again after both branches because getCollageLayoutList is skipped when the count is
        // unchanged.
        this.totalCollageItemContainer = totalCollageItemContainer;
        this.indexDefineCollage = indexDefineCollage;
    }

    /**
     * Order used: the corner is set without touching the space, the border is rebuilt, then the
     * space is applied and the border redrawn.
     */
    public void updateBorder() {
        if (viewBorder != null) {
            viewBorder.setCornerNotCallSetSpace(corner);
            viewBorder.rebuildBorder();
            viewBorder.setSpace(space);
            viewBorder.redraw();
        }
    }

    /**
     * Recomputes every item for the current count and the given index, applies space padding and
     * reloads bitmaps. Used by resizeView after the generator has been rebuilt.
     */
    public void resizeAllItems(int indexDefineCollage) {
        this.indexDefineCollage = indexDefineCollage;
        this.listItemCollage = getCollageLayoutList(totalCollageItemContainer, indexDefineCollage);
        // An unsupported count is logged and leaves the items where they are.
        if (listItemCollage == null) {
            Logger.logErrorTagged("ManagerCollage", "resizeAllViewItemCollage listItemCollage = null");
            return;
        }

        // A single-image collage is shaped by pathList rather than by cells, so only the shared
        // path is swapped and the items are not resized.
        if (totalCollageItemContainer == 1) {
            if (EditorState.layoutType == ProjectType.PHOTO_COLLAGE) {
                setOnePathShape();
                return;
            }
        }

        // Loops over the items, so the layout list must hold at least as many transforms as there
        // are items.
        int max = itemContainers.size();
        for (int i = 0; i < max; ++i) {
            CollageItemContainer viewItemCollage = itemContainers.get(i);
            ViewTransform viewTransform = listItemCollage.get(i);
            viewItemCollage.getLayoutParams().width = (int) viewTransform.getWidth();
            viewItemCollage.getLayoutParams().height = (int) viewTransform.getHeight();
            viewItemCollage.setRealPx(viewTransform.getX());
            viewItemCollage.setRealPy(viewTransform.getY());
            viewTransform = adjustEdgeFactors(viewTransform);
            // The path is first built for the full cell and then rebuilt by layoutItemWithSpace
            // for the padded size. The final path matches the shrunk item.
            applyShapePath(viewItemCollage, viewTransform);
            viewItemCollage.setTag(viewTransform);
            // Uses the transform just stored in the tag, so the new edge factors are applied.
            layoutItemWithSpace(space, viewItemCollage);
            // The bitmap is reloaded so the image fits the item's new size.
            viewItemCollage.reloadBitmap();
        }
    }

    /**
     * Builds the collage from the image list. The item count equals the number of paths, and
     * images are loaded only after items and shapes exist.
     */
    private void setupCollageItems(ArrayList<String> imagePaths) {
        // Fixes the count before addItemsToLayout reads it to choose the generator method.
        setTotalCollageItemContainer(imagePaths.size());
        addItemsToLayout();

        if (totalCollageItemContainer == 1) {
            // A fresh list is built and scaled on each call. path.transform changes the paths in
            // place, so scaling a reused list would shrink it again.
            pathList = ShapePaths.buildShapePaths();
            // Paths are scaled by width/10000, so a coordinate of 10000 lands on the view's far
            // edge. Example: width 1080 gives factor 0.108.
            float factor = getLayoutParams().width / 10000f;
            Matrix matrix = new Matrix();
            matrix.setScale(factor, factor);
            for (Path path : pathList) {
                path.transform(matrix);
            }
            setOnePathShape();
        } else {
            // Set Space and Corner
            setSpaceAllViewItemCollage(space);
            setCornerAllViewItemCollage(corner);

            if (viewBorder != null) {
                viewBorder.setSpace(space);
                viewBorder.setCorner(corner);
            }
        }

        // Runs last so the images are loaded into items that already have their size and shape.
        setImages(imagePaths);
    }

    /**
     * Builds a photo frame: the given count and index pick the layout, items are added, then space
     * and corner are applied. No images are loaded here.
     */
    private void setupPhotoFrame(int totalCollageItemContainer, int indexDefineCollage) {
        Logger.logErrorTagged(logTag, "\n");
        Logger.logErrorTagged(logTag, "PhotoFrame");
        Logger.logErrorTagged(logTag, "totalCollageItemContainer = " + totalCollageItemContainer);
        Logger.logErrorTagged(logTag, "indexDefineCollage = " + indexDefineCollage);
        Logger.logErrorTagged(logTag, "\n");

        // Set Total Collage Item Container
        setTotalCollageItemContainer(totalCollageItemContainer);

        // Define indexDefineCollage
        setIndexDefineCollage(indexDefineCollage);

        // Add Collage Items
        addItemsToLayout();

        // Set Space and Corner
        setSpaceAllViewItemCollage(space);
        setCornerAllViewItemCollage(corner);
    }

    public void flipSelectedVertical() {
        if (selectedItem != null) {
            selectedItem.flipVertical();
        }
    }

    /**
     * Moves the existing items into the cells of another layout with the same count. The items
     * keep their images. Items are placed at full cell size with setX and setY, without space
     * padding.
     */
    public void updateLayoutIndex(int newIndexDefineCollage) {
        // getCollageLayoutList already stores the new index, so the assignment at the end only
        // repeats it.
        listItemCollage = getCollageLayoutList(totalCollageItemContainer, newIndexDefineCollage);
        int size = listItemCollage.size();
        for (int i = 0; i < size; ++i) {
            CollageItemContainer viewItemCollage = itemContainers.get(i);
            ViewTransform viewTransform = listItemCollage.get(i);
            viewItemCollage.getLayoutParams().width = (int) viewTransform.getWidth();
            viewItemCollage.getLayoutParams().height = (int) viewTransform.getHeight();
            viewItemCollage.setX(viewTransform.getX());
            viewItemCollage.setY(viewTransform.getY());
            viewItemCollage.setTag(viewTransform);
            applyShapePath(viewItemCollage, viewTransform);
            viewItemCollage.resetPositionForFrame();

            Logger.logErrorTagged("TAG_FRAME", "");
            Logger.logErrorTagged("TAG_FRAME", "newIndexDefineCollage = " + newIndexDefineCollage);
        }

        refreshAllItems();
        // Set after the refresh, so refreshAllItems and the border rebuild run while the field
        // still holds the old index.
        indexDefineCollage = newIndexDefineCollage;
    }

    public void flipSelectedHorizontal() {
        if (selectedItem != null) {
            selectedItem.flipHorizontal();
        }
    }

    public void rotateItemLeft() {
        if (selectedItem != null) {
            selectedItem.rotateLeft();
        }
    }

    public Bitmap getBackgroundBitmapCollage() {
        return backgroundBitmap;
    }

    public int getBackgroundColorCollage() {
        return backgroundColor;
    }

    public CollageItemContainer getCollageItemContainerIsSelected() {
        return selectedItem;
    }

    public int getCorner() {
        return corner;
    }

    public int getIndexDefineCollage() {
        return indexDefineCollage;
    }

    public int getMaxProgressCorner() {
        return maxProgressCorner;
    }

    public int getMaxProgressSpace() {
        return maxProgressSpace;
    }

    public int getSize() {
        return size;
    }

    public int getSpace() {
        return space;
    }

    public int getTotalCollageItemContainer() {
        return totalCollageItemContainer;
    }

    public ViewBorder getViewBorder() {
        return viewBorder;
    }

    public void rotateItemRight() {
        if (selectedItem != null) {
            selectedItem.rotateRight();
        }
    }

    /**
     * Stops the zoom loop but not the rotate loop. A selected item must exist.
     */
    public void resetSelectedImage() {
        handler.removeCallbacks(zoomRunnable);
        // Resets the image inside the item, not the item's place in the layout.
        selectedItem.getImageViewCollage().resetImage();
    }

    public void stopRotate() {
        handler.removeCallbacks(rotateRunnable);
    }

    public void stopZoom() {
        handler.removeCallbacks(zoomRunnable);
    }

    /**
     * The bitmap is always stored but reaches the border only when there is more than one item.
     */
    public void setBackgroundBitmapCollage(Bitmap bitmapBackground) {
        backgroundBitmap = bitmapBackground;
        if (viewBorder != null) {
            // A single-image collage shows no background bitmap on the border.
            if (totalCollageItemContainer != 1) {
                viewBorder.setBackgroundBitmap(bitmapBackground);
            }
        }
    }

    /**
     * Unlike the bitmap, the color goes to the border for any item count.
     */
    public void setBackgroundColorCollage(int color) {
        this.backgroundColor = color;
        if (viewBorder != null) {
            viewBorder.setBackgroundColorBorder(color);
        }
    }

    /**
     * Changes the selection without masking other items or animating tools, unlike
     * CollageTouchHandler.onItemSelected.
     */
    public void setCollageItemContainerIsSelected(CollageItemContainer item) {
        selectedItem = item;
    }

    /**
     * Stores only. Items and border keep their current shape until updateCorner or
     * setCornerAllViewItemCollage runs.
     */
    public void setCorner(int corner) {
        this.corner = corner;
    }

    /**
     * Every item must already carry its ViewTransform tag. The radius goes to the item, while the
     * rebuilt RECT path reads the corner field, so the two match only when the field was updated
     * first.
     */
    public void setCornerAllViewItemCollage(int corner) {
        Logger.logDebug("ManagerCollage", "setCornerAllViewItemCollage is call");

        for (CollageItemContainer viewItemCollage : itemContainers) {
            viewItemCollage.setRadius(corner);
            ViewTransform viewTransform = (ViewTransform) viewItemCollage.getTag();
            // Rebuilt because the path depends on the radius.
            applyShapePath(viewItemCollage, viewTransform);
        }
    }

    public void setIndexDefineCollage(int indexDefineCollage) {
        this.indexDefineCollage = indexDefineCollage;
    }

    public void setMaxProgressCorner(int maxProgressCorner) {
        this.maxProgressCorner = maxProgressCorner;
    }

    public void setMaxProgressSpace(int maxProgressSpace) {
        this.maxProgressSpace = maxProgressSpace;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Stores only. Items and border keep their gaps until updateSpace or
     * setSpaceAllViewItemCollage runs.
     */
    public void setSpace(int space) {
        this.space = space;
    }

    /**
     * Applies the given space to every item's padding. The shape paths read the field, so callers
     * set the field first.
     */
    public void setSpaceAllViewItemCollage(int space) {
        Logger.logDebug("ManagerCollage", "setSpaceAllViewItemCollage is call");

        for (CollageItemContainer viewItemCollage : itemContainers) {
            // layoutItemWithSpace changes only layout params, so each item asks for a new layout
            // here.
            layoutItemWithSpace(space, viewItemCollage);
            viewItemCollage.requestLayoutAndInvalidate();
        }
    }

    /**
     * Stores only. No items are added or removed; updateCollageCount does that.
     */
    public void setTotalCollageItemContainer(int totalCollageItemContainer) {
        this.totalCollageItemContainer = totalCollageItemContainer;
    }

    /**
     * Items check the border on each use, so a border set after initCollage is used from the next
     * shape or space update on.
     */
    public void setViewBorder(ViewBorder viewBorder) {
        this.viewBorder = viewBorder;
    }
}
