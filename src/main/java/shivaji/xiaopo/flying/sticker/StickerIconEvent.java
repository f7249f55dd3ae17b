package shivaji.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * What a corner icon does. A drag that starts on the icon reaches onActionMove, its release
 * onActionUp.
 */
public interface StickerIconEvent {
    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
