/*
 * Checks, under Robolectric, that a ZoomLayout holding a 400 x 400 child scales it by a two-finger
 * pinch only within 1x to 8x and keeps its pan inside the bounds that scale allows. pinch plays a
 * whole two-finger gesture built with touch and second, and the test asserts the child's scale and
 * translation after a pinch out, a drag and a pinch back.
 */
package shivaji.xiaopo.flying.photo;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static shivaji.xiaopo.flying.Touches.second;
import static shivaji.xiaopo.flying.Touches.touch;

@RunWith(RobolectricTestRunner.class)
public class ZoomLayoutTest {

    /**
     * Each span is the distance between the two fingers on one move, centred on x = 200: a span of
     * 400 puts them at 0 and 400.
     */
    private static void pinch(ZoomLayout zoom, float... spans) {
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
        zoom.dispatchTouchEvent(touch(second(MotionEvent.ACTION_POINTER_DOWN), 100, 200, 300, 200));
        for (float span : spans) {
            zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200 - span / 2, 200, 200 + span / 2, 200));
        }
        // The second finger lifts before the first, so the gesture ends with a pointer-up and then
        // the last up.
        zoom.dispatchTouchEvent(touch(second(MotionEvent.ACTION_POINTER_UP), 100, 200, 300, 200));
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 200));
    }

    @Test
    public void scaleStaysWithinOneToEightAndPanInsideTheContent() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ZoomLayout zoom = new ZoomLayout(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        zoom.addView(content, new FrameLayout.LayoutParams(400, 400));
        parent.addView(zoom);
        // Measuring and laying out first gives the layout its 400 x 400 size, which the 1400 px
        // pan bound below is worked from.
        zoom.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        zoom.layout(0, 0, 400, 400);

        // The first move starts the gesture; the second spreads the fingers ten times.
        pinch(zoom, 400, 4000);
        assertEquals(8f, content.getScaleX(), 0f);

        // At 8x a 400 px content may shift 400 * (8 - 1) / 2 = 1400 px each way.
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        // The drag goes far past the bound, so only clamping can leave the shift at exactly 1400
        // and -1400.
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 3000, -3000));
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 3000, -3000));
        assertEquals(1400f, content.getTranslationX(), 0.01f);
        assertEquals(-1400f, content.getTranslationY(), 0.01f);

        pinch(zoom, 4000, 400);
        assertEquals(1f, content.getScaleX(), 0f);
        // Back at 1x no shift is allowed: 400 * (1 - 1) / 2 = 0.
        assertEquals(0f, content.getTranslationX(), 0.01f);
    }
}
