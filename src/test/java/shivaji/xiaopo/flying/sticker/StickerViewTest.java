/*
 * Drives a StickerView under Robolectric with built touch events and checks the sticker's mapped
 * geometry, the drawn pixels and the order of listener calls. setUp gives the view its size, one
 * delete icon and a 50 px minimum width, records each listener call's method name in heard through
 * a dynamic proxy, and adds the red sticker, so every expected list starts with onStickerAdded.
 * Native graphics mode lets a drawn bitmap be read back pixel by pixel.
 */
package shivaji.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static shivaji.xiaopo.flying.Touches.second;
import static shivaji.xiaopo.flying.Touches.touch;

/**
 * A 400 x 400 view; a 100 x 100 red sticker lands centred, from (150, 150) to (250, 250), with the
 * delete icon on its left-top corner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    /**
     * Listener method names in call order; JUnit makes a new instance for each test, so each test
     * starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    private StickerView view;
    private Sticker sticker;

    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication());
        // Layout comes before addSticker, so the view already has its 400 x 400 bounds when the
        // sticker is placed.
        view.layout(0, 0, 400, 400);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(drawable(40, Color.BLACK), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        view.setIcons(Arrays.asList(deleteIcon));
        view.setMinScaleWidth(50);
        // Each listener call, whatever its method, is appended to heard by name and answered with
        // null.
        view.setOnStickerOperationListener((StickerView.OnStickerOperationListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{StickerView.OnStickerOperationListener.class},
                (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));
        sticker = new DrawableSticker(drawable(100, Color.RED));
        view.addSticker(sticker);
    }

    private static BitmapDrawable drawable(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
    }

    /**
     * Length of the top edge, from mapped corner (c[0], c[1]) to (c[2], c[3]), so it stays the
     * width when the sticker is rotated.
     */
    private float width() {
        float[] c = sticker.getMappedCorners();
        return (float) Math.hypot(c[2] - c[0], c[3] - c[1]);
    }

    @Test
    public void anAddedStickerIsCurrentADragMovesItByTheFingerOverTheZoomScaleAndATapClicks() {
        // At zoom scale 2 the finger's move of 60, 40 shifts the sticker by 30, 20: its centre
        // goes from (200, 200) to (230, 220).
        view.setZoomLayoutScale(2f);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 260, 240));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 260, 240));
        // A down and up at the new centre with no move between counts as a click.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 230, 220));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 230, 220));

        assertEquals(230f, sticker.getMappedCenter().x, 0.01f);
        assertEquals(220f, sticker.getMappedCenter().y, 0.01f);
        assertEquals(Arrays.asList("onStickerAdded", "onStickerTouchedDown", "onStickerDragFinished",
                "onStickerTouchedDown", "onStickerClicked"), heard);

        // The added sticker stays current and is drawn where it was moved, from (180, 170) to (280, 270).
        assertSame(sticker, view.getCurrentSticker());
        Bitmap shot = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // (270, 260) lies inside the moved square; (170, 230) was inside the old square but is now
        // left of the new one.
        assertEquals(Color.RED, shot.getPixel(270, 260));
        assertEquals(Color.TRANSPARENT, shot.getPixel(170, 230));
        assertEquals(Color.TRANSPARENT, shot.getPixel(100, 300));
    }

    @Test
    public void pinchScalesAndRotatesButNotBelowTheMinimumWidth() {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        // The fingers start 100 apart; moving them 200 apart doubles the 100 px sticker to 200.
        view.dispatchTouchEvent(touch(second(MotionEvent.ACTION_POINTER_DOWN), 200, 200, 300, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 200, 400, 200));
        assertEquals(200f, width(), 0.01f);

        // The fingers at the same distance, turned a quarter: the top edge now points down.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 200, 200, 300));
        // Scale follows the finger distance against the one at the start, not the last move: 100
        // apart again gives width 100, now pointing down.
        float[] c = sticker.getMappedCorners();
        assertEquals(0f, c[2] - c[0], 0.01f);
        assertEquals(100f, c[3] - c[1], 0.01f);

        // Fingers 5 apart would make the width 5, but it stops at the 50 px minimum set in setUp.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 200, 205, 200));
        view.dispatchTouchEvent(touch(second(MotionEvent.ACTION_POINTER_UP), 200, 200, 205, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 200, 200));
        assertEquals(50f, width(), 0.01f);
        // The centre stays at 200 through the whole pinch.
        assertEquals(200f, sticker.getMappedCenter().x, 0.01f);
        // A pinch reports only zoom finished, with no drag or click.
        assertEquals(Arrays.asList("onStickerAdded", "onStickerTouchedDown", "onStickerZoomFinished"), heard);
    }

    @Test
    public void deleteIconRemovesTheStickerAndAnEmptySpotPassesOn() {
        // (50, 50) is off the sticker and its icon, so the view does not take the event.
        assertFalse(view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50)));
        // (152, 148) is near the left-top corner (150, 150), on the 40 px delete icon.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 152, 148));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 152, 148));

        assertTrue(view.isNoneSticker());
        assertNull(view.getCurrentSticker());
        // Deleting by the icon reports onStickerDeleted without any touched-down call.
        assertEquals(Arrays.asList("onStickerAdded", "onStickerDeleted"), heard);
    }
}
