/*
 * Moves are ignored; on release the view toggles the current sticker's mirror flag, redraws and
 * tells its listener.
 */
package shivaji.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Mirrors the current sticker left to right.
 */
public class FlipHorizontallyIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
