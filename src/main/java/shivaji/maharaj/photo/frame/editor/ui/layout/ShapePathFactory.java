package shivaji.maharaj.photo.frame.editor.ui.layout;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import shivaji.maharaj.photo.frame.editor.ui.customview.CollageItemContainer;

/**
 * Clip outlines of the collage cells. Each builder returns the outline of one cell in that cell's
 * own w x h box, with (0, 0) at the box's top-left, which is how ManagerCollage.applyShapePath
 * stores it and how ViewBorder moves it to the cell's real position. The polygons are written as
 * fractions of the box, worked out from the layout that sets the shape, so that the cells of one
 * layout meet along shared edges: a cell whose box reaches past a slanted cut ends at that cut,
 * where its neighbour begins. Space and corner are not applied here: the box is already shrunk by
 * the space, and ViewBorder paints the seams and rounds the corners.
 *
 * The polygon builders also hand their corners to the cell's ImageViewCollage, in the same
 * coordinates, so that a tap is tested against the shape (ManagerCollage.isPointInPolygon).
 */
public class ShapePathFactory {

    // Fractions of the box, as x, y pairs, for the outlines that several builders share.
    private static final float[] BOX = {0, 0, 1, 0, 1, 1, 0, 1};
    private static final float[] DIAMOND = {0.5f, 0, 1, 0.5f, 0.5f, 1, 0, 0.5f};
    // Flat top and bottom, pointed left and right; the layouts make it 2 / sqrt(3) times as wide
    // as it is tall, so it is regular.
    private static final float[] HEXAGON = {0.25f, 0, 0.75f, 0, 1, 0.5f,
            0.75f, 1, 0.25f, 1, 0, 0.5f};
    // Each corner cut at 30% and 70% of the edges.
    private static final float[] OCTAGON = {0.3f, 0, 0.7f, 0, 1, 0.3f, 1, 0.7f,
            0.7f, 1, 0.3f, 1, 0, 0.7f, 0, 0.3f};

    /**
     * Closes a polygon through the given points, each an x, y pair of fractions of the w x h box,
     * and registers its corners with the cell for the tap test.
     */
    private static Path polygon(float w, float h, CollageItemContainer container,
            float... fractions) {
        PointF[] points = new PointF[fractions.length / 2];
        Path path = new Path();
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(fractions[2 * i] * w, fractions[2 * i + 1] * h);
            if (i == 0) {
                path.moveTo(points[i].x, points[i].y);
            } else {
                path.lineTo(points[i].x, points[i].y);
            }
        }
        path.close();
        container.getImageViewCollage().setListPointOfPath(points);
        return path;
    }

    // The plain shapes keep no points, so any tap inside the box selects the cell.
    public static Path createRect(float w, float h, float corner, Path.Direction direction) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), corner, corner, direction);
        return path;
    }

    public static Path createCircle(float w, float h, Path.Direction direction) {
        Path path = new Path();
        path.addOval(new RectF(0, 0, w, h), direction);
        return path;
    }

    /**
     * Two lobes, each the top of an oval filling a quarter of the box, joined by straight sides to
     * the tip at the bottom centre.
     */
    public static Path createHeart(float w, float h) {
        Path path = new Path();
        path.moveTo(w / 2, h / 4);
        // From the notch over the top of the left lobe round to its lower left, then to the tip.
        path.arcTo(new RectF(0, 0, w / 2, h / 2), 0, -225);
        path.lineTo(w / 2, h);
        // Up to the lower right of the right lobe and over its top back to the notch.
        path.arcTo(new RectF(w / 2, 0, w, h / 2), 45, -225);
        path.close();
        return path;
    }

    // Two photos, layout 16: a V-shaped cut between the top and bottom cells.
    public static Path createPath2_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 0.5f, 0.5f, 1, 0, 0.5f);
    }

    public static Path createPath2_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.5f, 0.5f, 1, 0, 1, 1, 0, 1);
    }

    // Two photos, layout 17: a slanted cut between the top and bottom cells; layout 18 mirrors it.
    public static Path createPath2_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0, 0.5f);
    }

    public static Path createPath2_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0.5f, 1, 1, 0, 1);
    }

    public static Path createPath2_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 0.5f, 0, 1);
    }

    public static Path createPath2_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0.5f, 1, 0, 1, 1, 0, 1);
    }

    // Two photos, layout 19: a slanted cut between the left and right cells; layout 20 mirrors it.
    public static Path createPath2_7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.5f, 0, 1, 1, 0, 1);
    }

    public static Path createPath2_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0.5f, 1);
    }

    public static Path createPath2_9(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.5f, 1, 0, 1);
    }

    public static Path createPath2_10(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0, 1, 0, 1, 1, 0, 1);
    }

    // Two photos, layout 21: a cut pointing right between the left and right cells.
    public static Path createPath2_11(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.5f, 0, 1, 0.5f, 0.5f, 1, 0, 1);
    }

    public static Path createPath2_12(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0, 1, 0.5f, 0.5f);
    }

    // Two photos, layout 22, and seven photos, layout 13: flat-topped hexagons (a honeycomb for
    // seven).
    public static Path createHexagonShape2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, HEXAGON);
    }

    public static Path createHexagonShape7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, HEXAGON);
    }

    // Three photos, layout 18: two halves over a triangle rising from the bottom edge to the
    // centre; 19 to 21 turn it.
    public static Path createPath3_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 0.5f, 0, 1);
    }

    public static Path createPath3_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0, 0.5f);
    }

    public static Path createPath3_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.5f, 1);
    }

    public static Path createPath3_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0.5f, 1, 1, 0, 1);
    }

    public static Path createPath3_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 1, 0, 0.5f);
    }

    public static Path createPath3_7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.5f, 1, 0, 1);
    }

    public static Path createPath3_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.5f, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_9(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 0.5f);
    }

    public static Path createPath3_10(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0.5f, 0, 1);
    }

    public static Path createPath3_11(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0.5f, 1);
    }

    public static Path createPath3_12(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0, 1, 0, 1, 1, 0, 1);
    }

    // Three photos, layout 22: a slanted top band over a bottom split by a slanted cut.
    public static Path createPath3_13(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 0.5f, 0, 1);
    }

    public static Path createPath3_14(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0.3333f, 0.75f, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_15(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0.25f, 1, 0, 1, 1, 0.3333f, 1);
    }

    // Three photos, layouts 23 to 26: one diagonal half, the other half split on the line to the
    // centre.
    public static Path createPath3_16(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0.5f, 0, 1);
    }

    public static Path createPath3_17(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.5f, 1);
    }

    public static Path createPath3_18(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_19(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_20(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.5f, 1);
    }

    public static Path createPath3_21(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 0.5f);
    }

    public static Path createPath3_22(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0, 1);
    }

    public static Path createPath3_23(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 0.5f);
    }

    public static Path createPath3_24(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 1, 0.5f, 0, 1, 1);
    }

    public static Path createPath3_25(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0.5f, 0, 1);
    }

    public static Path createPath3_26(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1);
    }

    public static Path createPath3_27(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0, 1, 1, 0, 1);
    }

    // Three photos, layouts 27 to 30: one quarter, the other two cells meeting on a line from the
    // centre to a corner.
    public static Path createPath3_28(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 0.5f, 0, 1);
    }

    public static Path createPath3_29(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_30(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_31(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0.5f, 1, 1, 0, 1);
    }

    public static Path createPath3_32(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0.5f, 1);
    }

    public static Path createPath3_33(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_34(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.5f, 1, 0, 1);
    }

    public static Path createPath3_35(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 1, 0, 0.5f);
    }

    public static Path createPath3_36(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_37(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_38(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0, 0.5f);
    }

    public static Path createPath3_39(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.5f, 0, 1, 1, 0, 1);
    }

    // Three photos, layouts 31 to 34: three bands between two parallel slanted cuts; 32 and 34
    // mirror 31 and 33.
    public static Path createPath3_40(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0, 1);
    }

    public static Path createPath3_41(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 0.5f, 0, 1, 0, 0.5f);
    }

    public static Path createPath3_42(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_43(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1);
    }

    public static Path createPath3_44(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0.5f, 1, 1, 0, 0.5f);
    }

    public static Path createPath3_45(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_46(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0, 1);
    }

    public static Path createPath3_47(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0, 1, 0, 0.5f, 1, 0, 1);
    }

    public static Path createPath3_48(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_49(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_50(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.5f, 0, 1, 1, 0.5f, 1);
    }

    public static Path createPath3_51(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1);
    }

    // Three photos, layout 35: a triangle pointing down between two side triangles; layout 36 turns
    // it upside down.
    public static Path createPath3_52(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_53(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.5f, 1);
    }

    public static Path createPath3_54(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_55(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0, 1);
    }

    public static Path createPath3_56(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0, 1, 1, 0, 1);
    }

    public static Path createPath3_57(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1);
    }

    // Three photos, layout 37: two cells on a slanted cut over a bottom cell with a V-shaped top.
    public static Path createPath3_58(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.6667f, 1, 0, 0.8f);
    }

    public static Path createPath3_59(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.3333f, 0, 1, 0, 1, 0.8f, 0, 1);
    }

    public static Path createPath3_60(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.4f, 0.5f, 1, 0, 1, 1, 0, 1);
    }

    // Three photos, layout 38: three bands between two slanted cuts.
    public static Path createPath3_61(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 0.5f, 0, 1);
    }

    public static Path createPath3_62(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0.25f, 1, 0, 1, 0.75f, 0, 1);
    }

    public static Path createPath3_63(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0.5f, 1, 0, 1, 1, 0, 1);
    }

    // Four photos, layouts 13 and 14: pinwheels around the centre.
    public static Path createPath4_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.75f, 0, 1, 0.8f, 0, 1);
    }

    public static Path createPath4_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 0.75f, 0.2f, 1);
    }

    public static Path createPath4_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0.2f, 1, 0, 1, 1, 0.25f, 1);
    }

    public static Path createPath4_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0.25f, 0.8f, 0, 1, 1, 0, 1);
    }

    public static Path createPath4_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.75f, 1, 0, 0.6667f);
    }

    public static Path createPath4_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.3333f, 0, 1, 0, 1, 1, 0, 0.75f);
    }

    public static Path createPath4_7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0, 1, 0.3333f, 1, 1, 0, 1);
    }

    public static Path createPath4_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0.25f, 0.6667f, 1, 0, 1);
    }

    // Four photos, layouts 15 and 16: two corner squares (plain cells), the rest split on a
    // diagonal.
    public static Path createPath4_9(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 0.6667f, 0.6667f, 1, 0, 1);
    }

    public static Path createPath4_11(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.3333f, 0, 1, 0, 1, 1, 0, 1, 0, 0.3333f);
    }

    public static Path createPath4_14(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0.3333f, 1, 0, 0.6667f);
    }

    public static Path createPath4_16(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.6667f, 0, 1, 0.3333f, 1, 1, 0, 1);
    }

    // Four photos, layout 17: the four triangles between the diagonals.
    public static Path createPath4_17(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0.5f, 0, 1);
    }

    public static Path createPath4_18(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.5f, 1);
    }

    public static Path createPath4_19(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 0.5f);
    }

    public static Path createPath4_20(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 1, 0.5f, 0, 1, 1);
    }

    // Four photos, layout 18: two large cells on a zigzag and two corner trapezoids.
    public static Path createPath4_21(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.5f, 0, 1, 0.5f, 0.5f, 1, 0, 1);
    }

    public static Path createPath4_22(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0.5f, 1);
    }

    public static Path createPath4_23(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0, 1, 0, 1, 1, 0.5f, 1, 0, 0.5f);
    }

    public static Path createPath4_24(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.5f, 0, 1, 1, 0, 1);
    }

    // Four photos, layout 19: two tall cells on a slanted cut and two corner triangles.
    public static Path createPath4_25(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0.3333f, 1, 0, 0.5f, 1, 0, 1);
    }

    public static Path createPath4_26(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0, 1);
    }

    public static Path createPath4_27(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0, 1, 0, 1, 0.6667f, 0, 1);
    }

    public static Path createPath4_28(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 1);
    }

    // Four photos, layouts 20 and 21: two rows, each split by a slanted cut.
    public static Path createPath4_29(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.8f, 1, 0, 1);
    }

    public static Path createPath4_30(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.1667f, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath4_31(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.2f, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath4_32(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.8333f, 1, 0, 1);
    }

    public static Path createPath4_33(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.5f, 1, 0, 1);
    }

    public static Path createPath4_34(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath4_35(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0.5f, 1);
    }

    public static Path createPath4_36(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.5f, 0, 1, 1, 0, 1);
    }

    // Four photos, layout 22: a pinwheel around a point just below the centre.
    public static Path createPath4_37(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.8f, 0, 1, 0.8571f, 0, 1);
    }

    public static Path createPath4_38(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 0.6667f, 0.1667f, 1);
    }

    public static Path createPath4_39(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0.2857f, 1, 0, 1, 1, 0.2f, 1);
    }

    public static Path createPath4_40(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0.2f, 0.8333f, 0, 1, 1, 0, 1);
    }

    // Plain boxes: the rectangles of five photos, layouts 17 to 19 and 23, the centre squares of
    // five photos, layouts 16 to 18, and of nine photos, layout 14, the small squares of six
    // photos, layouts 14 and 15, and the top, bottom and centre cells of nine photos, layout 15.
    public static Path createPathRect(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, BOX);
    }

    public static Path createPath5_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, BOX);
    }

    public static Path createPath5_55(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, BOX);
    }

    public static Path createPath5_66(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, BOX);
    }

    public static Path createPath9_11(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, BOX);
    }

    public static Path createPath5_20(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, BOX);
    }

    public static Path createPath9_22(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, BOX);
    }

    public static Path createPath9_26(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, BOX);
    }

    public static Path createPath9_29(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, BOX);
    }

    // Five photos, layout 16: a centre square (a plain box) in a mitred frame of four.
    public static Path createPath5_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.6667f, 1, 0.3333f, 1);
    }

    public static Path createPath5_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 0.6667f, 0, 0.3333f);
    }

    public static Path createPath5_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.3333f, 0, 0.6667f, 0, 1, 1, 0, 1);
    }

    public static Path createPath5_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0.3333f, 1, 0.6667f, 0, 1);
    }

    // Five photos, layouts 19 to 21: a diamond in the middle, over the whole canvas in 19 and over
    // its centre in 20 and 21.
    public static Path createPath5_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, DIAMOND);
    }

    // Five photos, layout 21: a pinwheel around the centre diamond (createPath5_6).
    public static Path createPath5_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.6667f, 0.5f, 0.3333f, 1, 0, 0.5f);
    }

    public static Path createPath5_9(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0, 1, 0, 1, 1, 0.5f, 0.6667f, 0, 0.3333f);
    }

    public static Path createPath5_10(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.6667f, 0, 1, 0.5f, 1, 1, 0, 1, 0.3333f, 0.5f);
    }

    public static Path createPath5_11(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.5f, 0.3333f, 1, 0.6667f, 0.5f, 1, 0, 1);
    }

    // Five photos, layout 22: two cells over three, split by slanted cuts.
    public static Path createPath5_13(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.8571f, 1, 0, 1);
    }

    public static Path createPath5_14(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.1667f, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath5_15(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath5_16(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.1667f, 0, 1, 0, 0.8333f, 1, 0, 1);
    }

    public static Path createPath5_17(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.75f, 1, 0, 1);
    }

    // Five photos, layout 23: two cells over a full band over two, split by slanted cuts.
    public static Path createPath5_18(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.8f, 1, 0, 1);
    }

    public static Path createPath5_19(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.125f, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath5_21(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.2f, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath5_22(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.875f, 1, 0, 1);
    }

    // Five photos, layout 24: an octagon over the four quarters.
    public static Path createPath5_23(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, OCTAGON);
    }

    // Six photos, layout 13: a fan of six around the centre.
    public static Path createPath6_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.6667f, 0, 1, 0.8333f, 0.8333f, 1, 0, 0.3333f);
    }

    public static Path createPath6_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.25f, 1);
    }

    public static Path createPath6_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0.2857f, 0.6f, 0, 0.6f, 0.1429f, 0.5f);
    }

    public static Path createPath6_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 1, 0.3333f, 1, 0, 0.1667f, 0.1667f, 0, 1, 0.6667f);
    }

    public static Path createPath6_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 1, 0, 1, 0.75f, 0);
    }

    public static Path createPath6_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.7143f, 0.4f, 1, 0.4f, 0.8571f, 0.5f, 0, 1);
    }

    // Six photos, layouts 14 and 15: two large cells stepping round four small squares
    // (createPath5_20) along a diagonal.
    public static Path createPath6_7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.3333f, 0, 0.3333f, 0.3333f, 0.6667f, 0.3333f,
                0.6667f, 0.6667f, 1, 0.6667f, 1, 1, 0, 1);
    }

    public static Path createPath6_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0.6667f, 1,
                0.6667f, 0.6667f, 0.3333f, 0.6667f, 0.3333f, 0.3333f, 0, 0.3333f);
    }

    public static Path createPath6_13(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 0.3333f, 0.6667f, 0.3333f,
                0.6667f, 0.6667f, 0.3333f, 0.6667f, 0.3333f, 1, 0, 1);
    }

    public static Path createPath6_14(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 1, 0, 0.6667f,
                0.3333f, 0.6667f, 0.3333f, 0.3333f, 0.6667f, 0.3333f, 0.6667f, 0);
    }

    // Eight photos, layout 13: each quarter split on its line to the centre; nine photos, layout 14
    // reuses them.
    public static Path createPath8_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1);
    }

    public static Path createPath8_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 1, 0, 1);
    }

    public static Path createPath8_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0, 1);
    }

    public static Path createPath8_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath8_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0, 1);
    }

    public static Path createPath8_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath8_7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1);
    }

    public static Path createPath8_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 1, 0, 1);
    }

    // Nine photos, layout 13: three rows of three with slanted cuts.
    public static Path createPath9_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.6667f, 1, 0, 1);
    }

    public static Path createPath9_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.125f, 0, 0.875f, 0, 1, 1, 0, 1);
    }

    public static Path createPath9_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0.3333f, 1);
    }

    public static Path createPath9_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.75f, 0, 1, 1, 0, 1);
    }

    public static Path createPath9_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.8333f, 1, 0.1667f, 1);
    }

    public static Path createPath9_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath9_7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 0.8f, 1, 0, 1);
    }

    public static Path createPath9_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0, 0.75f, 0, 1, 1, 0, 1);
    }

    public static Path createPath9_9(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0.2f, 1);
    }

    // Nine photos, layout 15: in the outer columns the corner and side cells meet on slanted cuts;
    // the top, bottom and centre cells are boxes.
    public static Path createPath9_21(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 1, 0, 0.6707f);
    }

    public static Path createPath9_23(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0, 1, 0.6707f, 0, 1);
    }

    public static Path createPath9_25(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0.3293f, 1, 1, 0, 1);
    }

    public static Path createPath9_27(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0.3293f, 1, 0, 1, 1, 0, 1);
    }

    public static Path createPath9_24(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0.3f, 1, 0, 1, 1, 0, 0.7f);
    }

    public static Path createPath9_28(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 1, 0.3f, 1, 0.7f, 0, 1);
    }

    // Nine photos, layout 16: two side cells pointing to the centre, and a hexagon in the middle.
    public static Path createPath9_34(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1, 0, 1, 1, 0.3333f, 0.8333f, 0, 0.5f, 0.3333f, 0.1667f);
    }

    public static Path createPath9_38(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0, 0, 0.6667f, 0.1667f, 1, 0.5f, 0.6667f, 0.8333f, 0, 1);
    }

    public static Path createPath9_39(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0, 1, 0.25f, 1, 0.75f, 0.5f, 1, 0, 0.75f, 0, 0.25f);
    }
}
