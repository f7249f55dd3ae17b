package shivaji.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A handle drawn centred on one corner of the current sticker. A touch on it runs its event.
 */
public class BitmapStickerIcon {

    // The gravity indexes the corners of Sticker.getMappedCorners: 0 left-top, 1 right-top,
    // 2 left-bottom, 3 right-bottom.
    public static final int LEFT_TOP = 0;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public int getGravity() {
        return gravity;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    /**
     * A touch counts within the circle the icon's width spans around its corner.
     */
    public boolean contains(float cornerX, float cornerY, float x, float y) {
        return Math.hypot(x - cornerX, y - cornerY) <= getWidth() / 2f;
    }

    public void draw(Canvas canvas, float cornerX, float cornerY) {
        int halfWidth = getWidth() / 2;
        int halfHeight = drawable.getIntrinsicHeight() / 2;
        drawable.setBounds((int) cornerX - halfWidth, (int) cornerY - halfHeight, (int) cornerX + halfWidth, (int) cornerY + halfHeight);
        drawable.draw(canvas);
    }
}
