/*
 * Acts only on release: when a touch that began on this icon lifts, the view's current sticker is
 * removed.
 */
package shivaji.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Removes the current sticker.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.remove(view.getCurrentSticker());
    }
}
