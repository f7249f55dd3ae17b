package shivaji.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Dragging the icon scales and rotates the current sticker about its centre, so that its corner
 * follows the finger.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.notifyZoomFinished();
    }
}
