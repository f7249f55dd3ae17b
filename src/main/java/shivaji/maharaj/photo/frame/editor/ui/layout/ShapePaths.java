package shivaji.maharaj.photo.frame.editor.ui.layout;

import android.graphics.Path;

import java.util.ArrayList;

/**
 * Outlines for the single-photo collage, on a 10000 x 10000 square. Entry i goes with the
 * thumbnail assets/layout/1/(i + 1).png, so the list and that folder have the same length.
 */
public class ShapePaths {

    private static final float SIZE = 10000f;

    /**
     * A new list of new paths on every call, since the caller scales them in place. Order: square,
     * circle, heart, diamond, hexagon, octagon, star, triangle.
     */
    public static ArrayList<Path> buildShapePaths() {
        ArrayList<Path> paths = new ArrayList<>();

        Path square = new Path();
        square.addRect(0, 0, SIZE, SIZE, Path.Direction.CW);
        paths.add(square);

        Path circle = new Path();
        circle.addCircle(SIZE / 2, SIZE / 2, SIZE / 2, Path.Direction.CW);
        paths.add(circle);

        // Two lobes meeting at a dip at the top centre, and a point at the bottom centre.
        Path heart = new Path();
        heart.moveTo(5000, 9500);
        heart.cubicTo(2000, 7500, 0, 5500, 0, 3000);
        heart.cubicTo(0, 1200, 1400, 0, 2800, 0);
        heart.cubicTo(3900, 0, 4600, 600, 5000, 1500);
        heart.cubicTo(5400, 600, 6100, 0, 7200, 0);
        heart.cubicTo(8600, 0, 10000, 1200, 10000, 3000);
        heart.cubicTo(10000, 5500, 8000, 7500, 5000, 9500);
        heart.close();
        paths.add(heart);

        paths.add(polygon(5000, 0, 10000, 5000, 5000, 10000, 0, 5000));
        paths.add(polygon(2500, 0, 7500, 0, 10000, 5000, 7500, 10000, 2500, 10000, 0, 5000));
        // Each corner cut at 30% of the edge.
        paths.add(polygon(3000, 0, 7000, 0, 10000, 3000, 10000, 7000, 7000, 10000, 3000, 10000, 0, 7000, 0, 3000));

        // Five points, every other one on an inner circle of 0.4 times the outer radius.
        float[] star = new float[20];
        for (int i = 0; i < 10; i++) {
            double radius = i % 2 == 0 ? SIZE / 2 : SIZE / 5;
            double angle = Math.toRadians(-90 + 36 * i);
            star[2 * i] = (float) (SIZE / 2 + radius * Math.cos(angle));
            star[2 * i + 1] = (float) (SIZE / 2 + radius * Math.sin(angle));
        }
        paths.add(polygon(star));

        paths.add(polygon(5000, 0, 10000, 10000, 0, 10000));
        return paths;
    }

    // A closed path through the points, given as x0, y0, x1, y1, ...
    private static Path polygon(float... points) {
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        path.close();
        return path;
    }
}
