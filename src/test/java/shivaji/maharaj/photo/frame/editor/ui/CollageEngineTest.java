/*
 * Tests the collage engine under Robolectric with native graphics: the layout boxes
 * FrameGridLayout builds for one to nine photos, and how ManagerCollage places, clips, spaces,
 * selects, fills and zooms its cells. collage() assembles a ManagerCollage the way the editor
 * holds it and fills every cell with one blue 100 x 100 PNG. boxes() rebuilds the same layout on
 * its own, so a test can compare a cell with the box it came from. Jobs.cells reads the cells
 * back, and the listener logs each callback into heard, which one test compares as an exact
 * sequence.
 */
package shivaji.maharaj.photo.frame.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shivaji.maharaj.photo.frame.editor.Jobs.cells;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import shivaji.maharaj.photo.frame.editor.Jobs;
import shivaji.maharaj.photo.frame.editor.listener.ScaleListener;
import shivaji.maharaj.photo.frame.editor.model.ViewTransform;
import shivaji.maharaj.photo.frame.editor.ui.customview.CollageItemContainer;
import shivaji.maharaj.photo.frame.editor.ui.customview.ViewBorder;
import shivaji.maharaj.photo.frame.editor.ui.layout.FrameGridLayout;
import shivaji.maharaj.photo.frame.editor.ui.layout.ShapePaths;
import shivaji.maharaj.photo.frame.editor.ui.options.FrameShape;
import shivaji.maharaj.photo.frame.editor.ui.options.ProjectType;
import shivaji.maharaj.photo.frame.editor.ui.options.ZoomDirection;

/**
 * The collage engine on a 1000 x 1000 canvas: the layouts, and ManagerCollage with its cells.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEngineTest {
    /**
     * Canvas side, passed both to initCollage and to FrameGridLayout, so cell positions and the
     * boxes from boxes() share one scale.
     */
    private static final int SIZE = 1000;

    /**
     * Gives each test a fresh folder for the PNGs Jobs.photo writes, removed when the test ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Callbacks in the order they arrive, each as text; a test compares its toString, so the exact
     * format of each entry matters.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Not final, so a test can set it to null before calling collage(), which reads the field at
     * that moment.
     */
    private ScaleListener listener = new ScaleListener() {
        public void onPickPhoto() {
            heard.add("pickPhoto");
        }

        public void onFrameAlphaChanged(float alpha) {
            heard.add("alpha " + alpha);
        }

        public void onAnimateToolsBottom() {
            heard.add("animateToolsBottom");
        }

        public void onCollageTouched(boolean isSelected) {
            heard.add("touched " + isSelected);
        }
    };
    private Activity activity;
    private String photo;

    @Before
    public void setUp() throws IOException {
        // setup() takes the activity through create, start and resume, so the collage set as
        // content view lives in a running activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The default photo every cell starts with.
        photo = photo(100, 100);
    }

    private String photo(int width, int height) throws IOException {
        // The file name comes from the size, so the default photo and a second one of another size
        // get separate files; TemporaryFolder.newFile throws if the same size is asked for twice
        // in one test.
        return Jobs.photo(tmp.newFile(width + "x" + height + ".png"), width, height, Bitmap.CompressFormat.PNG, Color.BLUE);
    }

    // A collage as the editor's layout holds it: the cell group, then the border over it.
    private ManagerCollage collage(ProjectType type, int count) {
        ManagerCollage collage = new ManagerCollage(activity);
        FrameLayout group = new FrameLayout(activity);
        // The group is added before the border, so the border is the later child and draws over
        // the cells.
        group.setTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        collage.addView(group);
        ViewBorder border = new ViewBorder(activity);
        border.setTag("LIB_COLLAGE_TAG_LAYOUT_BORDER");
        collage.addView(border);
        // The view gets exactly SIZE by SIZE, matching the size handed to initCollage below.
        activity.setContentView(collage, new ViewGroup.LayoutParams(SIZE, SIZE));
        // count copies of one path, so every cell shows the same photo.
        ArrayList<String> photos = new ArrayList<>(Collections.nCopies(count, photo));
        // The collage starts on layout 1, which the layout descriptions in the tests below rely
        // on.
        collage.initCollage(activity, SIZE, photos, count, 1, type, listener);
        return collage;
    }

    // The boxes a layout gives, as ManagerCollage picks its builder by photo count.
    private static ArrayList<ViewTransform> boxes(int count, int id) {
        // Square canvas of SIZE on both sides.
        return boxes(SIZE, SIZE, count, id);
    }

    private static ArrayList<ViewTransform> boxes(float width, float height, int count, int id) {
        FrameGridLayout grid = new FrameGridLayout(width, height);
        // For one photo the id is ignored, since createFullFrame takes none; any count above eight
        // falls through to the nine-photo builder.
        switch (count) {
            case 1: return grid.createFullFrame();
            case 2: return grid.createTwoFrameLayout(id);
            case 3: return grid.createThreeFrameLayout(id);
            case 4: return grid.createFourFrameLayout(id);
            case 5: return grid.createFiveFrameLayout(id);
            case 6: return grid.createSixFrameLayout(id);
            case 7: return grid.createSevenFrameLayout(id);
            case 8: return grid.createEightFrameLayout(id);
            default: return grid.createNineFrameLayout(id);
        }
    }

    private int layoutCount(int count) throws IOException {
        // The number of asset entries under layout/<count> is taken as the number of layout ids
        // for that count, numbered from 1.
        return activity.getAssets().list("layout/" + count).length;
    }

    private static MotionEvent down(PointF at) {
        // A single-pointer down with down time, event time and meta state all 0, at coordinates
        // local to the view it is sent to.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0);
    }

    @Test
    public void eachLayoutIdOfACountGivesThatManyCellsInsideTheCanvas() throws IOException {
        for (int count = 1; count <= 9; count++) {
            int ids = layoutCount(count);
            // Every photo count must have at least one layout asset.
            assertTrue(ids > 0);
            for (int id = 1; id <= ids; id++) {
                String where = count + " photos, layout " + id;
                ArrayList<ViewTransform> boxes = boxes(count, id);
                assertEquals(where, count, boxes.size());
                // Counting through a HashSet checks that no two boxes of one layout are equal
                // under ViewTransform's own equality.
                assertEquals(where, count, new HashSet<>(boxes).size());
                for (ViewTransform box : boxes) {
                    assertTrue(where, box.getX() >= 0 && box.getY() >= 0 && box.getWidth() > 0 && box.getHeight() > 0);
                    // The half-pixel allowance covers float rounding when the canvas is split into
                    // fractions of 1000.
                    assertTrue(where, box.getX() + box.getWidth() <= SIZE + 0.5f);
                    assertTrue(where, box.getY() + box.getHeight() <= SIZE + 0.5f);
                }
            }
            // The thumbnails stop where the layout ids do.
            if (count > 1) {
                // Asking for the id one past the last must give null; the one-photo case is
                // skipped because its builder takes no id.
                assertNull(boxes(count, ids + 1));
            }
        }
        // The single-photo shapes come from ShapePaths, one path per one-photo layout.
        assertEquals(layoutCount(1), ShapePaths.buildShapePaths().size());
    }

    @Test
    public void everyLayoutStretchesWithACanvasThatIsNotSquare() throws IOException {
        // Only the inset squares and the hexagons keep their own proportions.
        List<String> wrong = new ArrayList<>();
        for (int count = 2; count <= 9; count++) {
            for (int id = 1; id <= layoutCount(count); id++) {
                ArrayList<ViewTransform> square = boxes(count, id);
                ArrayList<ViewTransform> tall = boxes(900, 1200, count, id);
                for (int i = 0; i < square.size(); i++) {
                    ViewTransform s = square.get(i);
                    ViewTransform t = tall.get(i);
                    // A 900 x 1200 canvas scales x by 0.9 and y by 1.2; a box at x 500, width 500
                    // on the square canvas should land at x 450, width 450.
                    float[] want = {s.getX() * 0.9f, s.getY() * 1.2f, s.getWidth() * 0.9f, s.getHeight() * 1.2f};
                    float[] got = {t.getX(), t.getY(), t.getWidth(), t.getHeight()};
                    for (int k = 0; k < 4; k++) {
                        // A cell whose mode is RECT or starts with HEXAGON is never recorded; any
                        // other cell must match within half a pixel on all four values.
                        if (s.getMode() != FrameShape.RECT && !s.getMode().name().startsWith("HEXAGON") && Math.abs(want[k] - got[k]) > 0.5f) {
                            wrong.add(count + " photos, layout " + id + ", cell " + i);
                            // Stops after the first bad value so each cell is listed at most once.
                            break;
                        }
                    }
                }
            }
        }
        // Comparing against "[]" makes a failure print every offending cell at once.
        assertEquals("[]", wrong.toString());
    }

    @Test
    public void everyShapeALayoutSetsGetsAClipPath() throws IOException {
        for (int count = 1; count <= 9; count++) {
            ManagerCollage collage = collage(ProjectType.PHOTO_COLLAGE, count);
            HashSet<Object> singleShapes = new HashSet<>();
            for (int id = 1; id <= layoutCount(count); id++) {
                // Switches the same collage through each layout id in turn instead of building a
                // new collage per id.
                collage.resizeAllItems(id);
                for (CollageItemContainer cell : cells(collage)) {
                    FrameShape shape = ((ViewTransform) cell.getTag()).getMode();
                    if (count == 1) {
                        // One-photo layouts are checked through the path object each gives,
                        // collected so the count of distinct paths can be taken.
                        singleShapes.add(cell.getPathOneShape());
                    } else if (shape != FrameShape.NONE) {
                        // Cells with mode NONE are not required to have a clip path.
                        assertNotNull(count + " photos, layout " + id + ", " + shape, cell.getPathDefine());
                    }
                }
            }
            if (count == 1) {
                // Each one-photo layout must yield a path unequal to every other layout's.
                assertEquals(layoutCount(1), singleShapes.size());
            }
        }
    }

    @Test
    public void aTapInsideAShapedCellSelectsItAndOneOutsideDoesNot() throws IOException {
        ManagerCollage collage = collage(ProjectType.PHOTO_COLLAGE, 2);
        // Layout 16 splits the canvas between two shaped cells whose boxes overlap.
        collage.resizeAllItems(16);
        CollageItemContainer cell = cells(collage).get(0);
        // The outline is in the cell's own coordinates, the same ones the touch events below use.
        PointF[] outline = cell.getImageViewCollage().getListPointOfPath();
        assertNotNull(outline);
        PointF inside = null;
        PointF outside = null;
        // Scans the cell every 10 px from 5 and keeps the first grid point inside the outline and
        // the first outside it.
        for (int x = 5; x < cell.getLayoutParams().width; x += 10) {
            for (int y = 5; y < cell.getLayoutParams().height; y += 10) {
                PointF point = new PointF(x, y);
                if (ManagerCollage.isPointInPolygon(outline, point)) {
                    inside = inside == null ? point : inside;
                } else {
                    outside = outside == null ? point : outside;
                }
            }
        }

        cell.getImageViewCollage().dispatchTouchEvent(down(outside));
        // A tap outside the shape leaves nothing selected even though it falls within the cell's
        // box.
        assertNull(collage.getCollageItemContainerIsSelected());

        cell.getImageViewCollage().dispatchTouchEvent(down(inside));
        assertSame(cell, collage.getCollageItemContainerIsSelected());
        // Both taps together yield exactly two alpha callbacks of 0.7 and then one touched
        // callback with false.
        assertEquals("[alpha 0.7, alpha 0.7, touched false]", heard.toString());
    }

    @Test
    public void aCollageWithoutAScaleListenerTakesEachSelection() {
        // Cleared before the collage is built, so initCollage receives a null listener.
        listener = null;
        ManagerCollage collage = collage(ProjectType.PHOTO_COLLAGE, 2);
        for (CollageItemContainer cell : cells(collage)) {
            // Point (5, 5) is in each cell's own coordinates; each tap moves the selection to that
            // cell.
            cell.getImageViewCollage().dispatchTouchEvent(down(new PointF(5, 5)));
            assertSame(cell, collage.getCollageItemContainerIsSelected());
        }
    }

    @Test
    public void aCellLaidOutAtItsPlaceClipsToItsOwnSize() {
        // Layout 1 of two photos: the second cell is the right half.
        CollageItemContainer cell = cells(collage(ProjectType.PHOTO_COLLAGE, 2)).get(1);
        // Lays the cell out at its place in the parent, 500 wide and 1000 high, before drawing it.
        cell.layout(500, 0, 1000, 1000);
        cell.draw(new Canvas(Bitmap.createBitmap(500, 1000, Bitmap.Config.ARGB_8888)));
        RectF clip = new RectF();
        // The bounds must start at 0, 0: the clip path sits in the cell's coordinates, not offset
        // by its left of 500.
        cell.getPathDefault().computeBounds(clip, true);
        assertEquals(new RectF(0, 0, 500, 1000), clip);
    }

    @Test
    public void spaceAndCornerChangesMoveTheCellEdgesByTheirEdgeFactors() {
        // Layout 1 of four photos: four full-height columns, plain cells.
        ManagerCollage collage = collage(ProjectType.PHOTO_COLLAGE, 4);
        // A space of 20 and a corner of 30 are applied to every cell before the sizes are read.
        collage.updateSpace(20);
        collage.updateCorner(30);
        List<CollageItemContainer> cells = cells(collage);
        ArrayList<ViewTransform> boxes = boxes(4, 1);
        for (int i = 0; i < 4; i++) {
            ViewTransform box = boxes.get(i);
            // An edge on the canvas border takes the whole space, an edge shared with a
            // neighbour half of it.
            float left = edgeFactor(box.getX()) * 20;
            float right = edgeFactor(box.getX() + box.getWidth()) * 20;
            float top = edgeFactor(box.getY()) * 20;
            float bottom = edgeFactor(box.getY() + box.getHeight()) * 20;
            CollageItemContainer cell = cells.get(i);
            assertEquals(box.getX() + left, cell.getRealPx(), 0.01f);
            assertEquals(box.getY() + top, cell.getRealPy(), 0.01f);
            // Cast to int as the expected value, matching the truncated size the layout params
            // hold.
            assertEquals((int) (box.getWidth() - left - right), cell.getLayoutParams().width);
            assertEquals((int) (box.getHeight() - top - bottom), cell.getLayoutParams().height);
            assertEquals(30, cell.getRadius(), 0f);
        }

        // Cells a layout marks invisible take no space; layout 16 of two photos has only those.
        collage = collage(ProjectType.PHOTO_COLLAGE, 2);
        // Changing the layout after the collage is built, then the space, so the space is applied
        // to layout 16's cells.
        collage.resizeAllItems(16);
        collage.updateSpace(20);
        boxes = boxes(2, 16);
        for (int i = 0; i < 2; i++) {
            // Each cell keeps its box's top and height exactly, with no space taken off.
            assertEquals(boxes.get(i).getY(), cells(collage).get(i).getRealPy(), 0.01f);
            assertEquals((int) boxes.get(i).getHeight(), cells(collage).get(i).getLayoutParams().height);
        }
    }

    @Test
    public void theBorderPaintsTheBackgroundInTheGapsOnly() {
        // Layout 1 of two photos: two halves side by side.
        ManagerCollage collage = collage(ProjectType.PHOTO_COLLAGE, 2);
        // With a space of 20 the shared edge at 500 loses 10 on each side, leaving a gap from 490
        // to 510; the outer gap runs from 0 to 20.
        collage.updateSpace(20);
        collage.setBackgroundColorCollage(Color.RED);
        Bitmap shot = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        collage.getViewBorder().draw(new Canvas(shot));
        // Both 500 and 5 lie in gaps, while 250 and 750 lie inside the two halves, where the
        // border leaves the pixels transparent.
        assertEquals(Color.RED, shot.getPixel(500, 500));
        assertEquals(Color.RED, shot.getPixel(5, 500));
        assertEquals(Color.TRANSPARENT, shot.getPixel(250, 500));
        assertEquals(Color.TRANSPARENT, shot.getPixel(750, 500));
    }

    private static float edgeFactor(float edge) {
        // An edge at or past 0 or SIZE counts as a canvas border: 0 and 1000 give 1, 250 gives
        // 0.5; only valid for the square SIZE canvas.
        return edge <= 0 || edge >= SIZE ? 1f : 0.5f;
    }

    @Test
    public void aPhotoPutIntoACellCoversIt() throws IOException {
        // A 3:1 photo, wider than any cell of layout 1, so covering must crop its width.
        String wide = photo(300, 100);
        for (ProjectType type : new ProjectType[]{ProjectType.PHOTO_COLLAGE, ProjectType.PHOTO_FRAME}) {
            ManagerCollage collage = collage(type, 2);
            CollageItemContainer cell = cells(collage).get(1);
            // Selects the second cell first, so setSelectedImage puts the photo there.
            collage.setCollageItemContainerIsSelected(cell);
            collage.setSelectedImage(wide);
            int width = cell.getLayoutParams().width;
            int height = cell.getLayoutParams().height;
            // A collage cell shows the photo as the image drawable; a frame cell shows it as the
            // view background.
            Bitmap shown = type == ProjectType.PHOTO_COLLAGE
                    ? ((BitmapDrawable) cell.getImageViewCollage().getDrawable()).getBitmap()
                    : ((BitmapDrawable) cell.getImageViewCollage().getBackground()).getBitmap();
            // Scaled to cover, keeping its 3:1 shape: the height fits and the width overhangs.
            assertEquals(height, shown.getHeight(), 1);
            assertEquals(3 * height, shown.getWidth(), 3);
            assertTrue(shown.getWidth() >= width);
            if (type == ProjectType.PHOTO_FRAME) {
                // Frame cells place the photo centred in the cell.
                assertEquals(width / 2 - shown.getWidth() / 2, cell.getImageViewCollage().getX(), 0f);
            }
        }
    }

    @Test
    public void aFrameSwitchRebuildsTheCellShapesAndKeepsTheSize() {
        ManagerCollage collage = collage(ProjectType.PHOTO_FRAME, 2);
        // Size 80 is set before the switches, to check that neither layout change resets it.
        collage.applySize(80);
        collage.updateLayoutIndex(16);
        for (CollageItemContainer cell : cells(collage)) {
            // Layout 16 gives every cell a shape path.
            assertNotNull(cell.getPathDefine());
        }
        collage.updateLayoutIndex(1);
        for (CollageItemContainer cell : cells(collage)) {
            // Going back to layout 1 clears every cell's shape path.
            assertNull(cell.getPathDefine());
        }
        assertEquals(80, collage.getSize());
    }

    @Test
    public void aSecondZoomPressGoesOnFromTheZoomReached() {
        ManagerCollage collage = collage(ProjectType.PHOTO_COLLAGE, 2);
        CollageItemContainer cell = cells(collage).get(0);
        collage.setCollageItemContainerIsSelected(cell);
        float[] values = new float[9];

        collage.setZoomMode(ZoomDirection.ZOOM_IN);
        // Advances Robolectric's main-looper clock by 50 ms, running the zoom steps posted in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        collage.stopZoom();
        cell.getImageViewCollage().getImageMatrix().getValues(values);
        // Entry 0 of the matrix values is the x scale.
        float reached = values[0];
        assertTrue(reached > 1.05f);

        collage.setZoomMode(ZoomDirection.ZOOM_IN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        collage.stopZoom();
        cell.getImageViewCollage().getImageMatrix().getValues(values);
        // The expected value builds on the scale reached, so a second press that restarted from
        // the photo's base scale would fail this check.
        assertEquals(reached + 0.02f, values[0], 0.001f);
    }
}
