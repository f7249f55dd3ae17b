/*
 * Callback through which a sticker grid reports the tapped item and its position.
 */
package shivaji.libsticker;

public interface OnStickerClickListener {
    public abstract void onStickerClick(Object type, int position);
}
