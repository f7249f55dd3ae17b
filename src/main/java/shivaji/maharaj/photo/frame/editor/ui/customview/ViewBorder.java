package shivaji.maharaj.photo.frame.editor.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import shivaji.maharaj.photo.frame.editor.ui.options.PathShape;

/**
 * Lies over the collage cells and paints the background (a colour, or a bitmap stretched over the
 * view) everywhere except the cells, so the gaps between them show the background. Each cell is
 * cut out by the shape it clips its image to, at its real position. Shaped cells that share an
 * edge leave no gap, so when a border type is set their outlines are painted too, space px wide,
 * which opens a seam of space px between them. The single-photo shape gets the same outline. A
 * corner above 0 rounds every cut-out and outline.
 *
 * rebuildBorder only swaps in new path lists, and the type and transform setters only store, so
 * they may run on a worker thread; redraw and the background setters invalidate.
 */
public class ViewBorder extends View {
    private ArrayList<CollageItemContainer> listItemCollage = new ArrayList<>();
    private ArrayList<Path> cutOutPaths = new ArrayList<>();
    private ArrayList<Path> outlinePaths = new ArrayList<>();
    private Path pathOneShape;
    private PathShape typeBorderDraw = PathShape.NONE;
    private Bitmap backgroundBitmap;
    // Nothing shows until a background colour or bitmap is set.
    private int backgroundColor = Color.TRANSPARENT;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cutOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth = 0;
    private int borderHeight = 0;
    private int space = 0;
    private int corner = 0;

    public ViewBorder(Context context) {
        super(context);
        init();
    }

    public ViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        cutOutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * The outline of one cell in this view's coordinates: its shape path moved to its real
     * position, or, for a cell with no shape path, its box rounded by its radius.
     */
    private Path buildCutOut(CollageItemContainer item) {
        Path shape = item.getPathDefine() != null ? item.getPathDefine() : item.getPathOneShape();
        Path path = new Path();
        if (shape != null) {
            path.addPath(shape, item.getRealPx(), item.getRealPy());
        } else {
            RectF box = new RectF(item.getRealPx(), item.getRealPy(), item.getRealPx() + item.getLayoutParams().width, item.getRealPy() + item.getLayoutParams().height);
            path.addRoundRect(box, item.getRadius(), item.getRadius(), Path.Direction.CW);
        }
        return path;
    }

    /**
     * Rebuilds the cut-outs from the cells' current shapes, positions and sizes. The single shape,
     * once set, stands for the whole collage.
     */
    public void rebuildBorder() {
        ArrayList<Path> cutOuts = new ArrayList<>();
        ArrayList<Path> outlines = new ArrayList<>();
        if (pathOneShape != null) {
            cutOuts.add(pathOneShape);
            outlines.add(pathOneShape);
        } else {
            for (CollageItemContainer item : listItemCollage) {
                Path path = buildCutOut(item);
                cutOuts.add(path);
                if (typeBorderDraw != PathShape.NONE && item.getPathDefine() != null) {
                    outlines.add(path);
                }
            }
        }
        cutOutPaths = cutOuts;
        outlinePaths = outlines;
    }

    public void redraw() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = borderWidth;
        int height = borderHeight;
        if (backgroundBitmap != null) {
            // Stretched over the border; a shader draws through the paint's alpha, so it is opaque.
            BitmapShader shader = new BitmapShader(backgroundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setScale((float) width / backgroundBitmap.getWidth(), (float) height / backgroundBitmap.getHeight());
            shader.setLocalMatrix(matrix);
            backgroundPaint.setShader(shader);
            backgroundPaint.setColor(Color.BLACK);
        } else {
            backgroundPaint.setShader(null);
            backgroundPaint.setColor(backgroundColor);
        }
        CornerPathEffect cornerEffect = corner > 0 ? new CornerPathEffect(corner) : null;
        cutOutPaint.setPathEffect(cornerEffect);
        backgroundPaint.setPathEffect(cornerEffect);

        // The layer keeps the cleared cut-outs from punching through to the views underneath.
        int saved = canvas.saveLayer(0, 0, width, height, null);
        backgroundPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        for (Path path : cutOutPaths) {
            canvas.drawPath(path, cutOutPaint);
        }
        // Outlines go on after every cut-out, so a later cut-out cannot clear an earlier seam.
        if (space > 0) {
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setStrokeWidth(space);
            for (Path path : outlinePaths) {
                canvas.drawPath(path, backgroundPaint);
            }
            backgroundPaint.setStyle(Paint.Style.FILL);
        }
        canvas.restoreToCount(saved);
    }

    public void setListItemCollage(ArrayList<CollageItemContainer> listItemCollage) {
        this.listItemCollage = listItemCollage;
        rebuildBorder();
    }

    /**
     * The size the background is drawn over; ManagerCollage sets the layout params to match.
     */
    public void setBorderSize(int width, int height) {
        this.borderWidth = width;
        this.borderHeight = height;
    }

    public void setSpace(int space) {
        this.space = space;
        rebuildBorder();
    }

    public void setCorner(int corner) {
        this.corner = corner;
        setSpace(space);
    }

    public void setCornerNotCallSetSpace(int corner) {
        this.corner = corner;
    }

    /**
     * The border is a child of ManagerCollage, whose own scale already carries the size, so the
     * size needs nothing here.
     */
    public void setSize(int size) {
    }

    public void setTypeBorderDraw(PathShape typeBorderDraw) {
        this.typeBorderDraw = typeBorderDraw;
    }

    /**
     * The outlines are taken from each cell's own shape, which is already mirrored, so the
     * transform needs nothing here.
     */
    public void setBorderTransform(int scaleX, int scaleY, int rotation) {
    }

    public void setPathOneShape(Path pathOneShape) {
        this.pathOneShape = pathOneShape;
        rebuildBorder();
    }

    public void setBackgroundColorBorder(int color) {
        // A colour replaces a background bitmap.
        this.backgroundBitmap = null;
        this.backgroundColor = color;
        invalidate();
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
        invalidate();
    }
}
