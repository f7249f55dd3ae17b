package shivaji.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for the collage image views. The scaling itself is AppHelper's.
 */
public class BitmapUtils {
    private static BitmapUtils instance;

    private BitmapUtils() {
    }

    public static BitmapUtils getInstance() {
        return instance = instance != null ? instance : new BitmapUtils();
    }

    /**
     * Takes height before width, like AppHelper.scaleBitmap.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int toHeight, int toWidth) {
        return AppHelper.getInstance().scaleBitmap(bitmap, toHeight, toWidth);
    }
}
