package shivaji.maharaj.photo.frame.editor.ui;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Two-finger measures for the collage gestures. Each reads pointers 0 and 1, so the event must
 * carry at least two pointers.
 */
public class TouchUtils {

    // Distance in px between the two pointers.
    public static float getDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    // Stores the point halfway between the two pointers in out.
    public static void calculateMidPoint(PointF out, MotionEvent event) {
        out.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, from atan2, so it runs from -180
     * to 180. Pointer 0 straight to the right of pointer 1 gives 0.
     */
    public static float getAngle(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
