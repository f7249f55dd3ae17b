/*
 * Wraps one drawable; its intrinsic size is the sticker's box, alpha goes straight to the
 * drawable, and draw paints it through the sticker's matrix.
 */
package shivaji.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable at its intrinsic size, scaled by the sticker's matrix.
 */
public class DrawableSticker extends Sticker {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public DrawableSticker setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore keep this sticker's matrix and flip from reaching stickers drawn after
        // it.
        canvas.save();
        canvas.concat(getMatrix());
        if (isFlippedHorizontally()) {
            // Mirrors about the box centre, so the box stays put: for a 40-wide box, x 0 lands on
            // 40.
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}
