/*
 * Android helpers for images, views and files. Glide loads use one fixed setup for caching, crop,
 * placeholder and fade; one overload also forwards the result to a BitmapListener. saveBitmap
 * creates the parent folder from the path before writing, and scanFile can then register the file
 * with the media scanner. fixOrientation reads a file's EXIF orientation and rotates the bitmap
 * through AppHelper.
 */
package shivaji.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.BitmapListener;

public class MediaUtils {



    /**
     * Only logs the scanned path; each scan request gets its own instance.
     */
    static class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
            Logger.logDebug("SCAN MEDIA FILE", "SCAN MEDIA COMPLETED: " + path);
        }
    }

    public static float dpToPixels(float dp, Context context){
        // Scales by densityDpi / 160 without rounding; for example, 10 dp at 480 dpi gives 30.0
        // pixels.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int getSdkVersion(){
        return Build.VERSION.SDK_INT;
    }

    public static int getColor(Context cx, int id) {
        // The themed two-argument getColor exists only from API 23 (M), so older devices use the
        // one-argument form.
        if (getSdkVersion() >= Build.VERSION_CODES.M) {
            return cx.getResources().getColor(id, cx.getTheme());
        }
        return cx.getResources().getColor(id);
    }

    public static Drawable toDrawable(Resources resources, Bitmap bitmap) {
        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * asBitmap delivers a Bitmap. fallback shows the placeholder when imageUrl is null, error
     * shows errorId when the load fails, and DiskCacheStrategy.ALL caches both the source and the
     * transformed result.
     */
    public static void loadImage(Context context, ImageView imageView, Object imageUrl, int errorId, int placeHolderId){
        Glide.with(context).load(imageUrl)
                .asBitmap().
                diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .placeholder(placeHolderId)
                .error(errorId)
                .fallback(placeHolderId)
                .animate(R.anim.anim_fade_in)
                .into(imageView);
    }

    /**
     * Same setup, but loads into a BitmapImageViewTarget so the view is still filled and the
     * listener, which may be null, is told afterwards.
     */
    public static void loadImage(Context context, ImageView imageView, Object imageUrl, int errorId, int placeHolderId, final BitmapListener bitmapListener){
        Glide.with(context).load(imageUrl)
                .asBitmap().
                diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .placeholder(placeHolderId)
                .error(errorId)
                .fallback(placeHolderId)
                .animate(R.anim.anim_fade_in)
                .into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                // The super call puts the bitmap into the ImageView before the listener receives
                // it.
                super.onResourceReady(resource, glideAnimation);
                if (bitmapListener != null)
                    bitmapListener.onBitmapReady(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed load calls onReady instead of onBitmapReady, so the listener gets no
                // bitmap in that case.
                super.onLoadFailed(e, errorDrawable);
                if (bitmapListener != null)
                    bitmapListener.onReady();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
            }
        });
    }

    /**
     * Uses the same drawable as both the placeholder and the error image.
     */
    public static void loadImage(Context context, ImageView imageView, String imageUrl, final BitmapListener bitmapListener){
        loadImage(context, imageView, imageUrl, R.drawable.mylibsutil_bg_null, R.drawable.mylibsutil_bg_null, bitmapListener);
    }

    public static void openAppSettings(Context context, String packageName) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", packageName, null));
        context.startActivity(i);
    }

    public static void scanFiles(Context context, String[] paths) {
        // Passing null for the MIME types lets the scanner infer each type from the file
        // extension.
        MediaScannerConnection.scanFile(context, paths, null,
                new ScanCompletedListener());
    }

    /**
     * The view must already have layout params; setLayoutParams then requests a new layout pass.
     */
    public static void setSize(View view, int width, int height){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener){
        // Before API 16 (JELLY_BEAN) the method was named removeGlobalOnLayoutListener; later
        // versions use removeOnGlobalLayoutListener.
        if (getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public static boolean saveAsPng(Bitmap bp, String fileName) {
        return saveBitmap(bp, fileName, Bitmap.CompressFormat.PNG, 100);
    }

    public static boolean saveBitmap(Bitmap bitmap, String fileName, Bitmap.CompressFormat format, int quality) {
        // fileName must contain "/". With none, lastIndexOf gives -1 and substring throws before
        // the try block. For example, "/sdcard/a/b.png" gives the folder "/sdcard/a".
        int stop = fileName.lastIndexOf("/");
        String folder = fileName.substring(0, stop);
        ensureDir(folder);

        boolean result = false;

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            bitmap.compress(format, quality, out);
            // result becomes true once compress returns, whatever compress itself reports.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns true for null, "" and strings made only of whitespace.
     */
    public static boolean isBlank(String str) {
        if ((str == null) || (str.length() == 0))
            return true;

        for (int i = 0, l = str.length(); i < l; i++) {
            if (!Character.isWhitespace(str.codePointAt(i)))
                return false;
        }
        return true;
    }

    public static DisplayMetrics getDisplayMetrics() {
        // Uses system-wide metrics, obtained without a Context and not adjusted to the app's
        // configuration.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static void scanFile(Context context, String fileName) {
        scanFiles(context, new String[]{fileName});
    }

    public static void ensureDir(String path) {
        File f = new File(path);
        // mkdirs also creates any missing parent folders; if it fails, the later FileOutputStream
        // open fails instead.
        if (!f.exists())
            f.mkdirs();
    }

    public static boolean saveAsJpeg(Bitmap bp, String fileName) {
        return saveBitmap(bp, fileName, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * The EXIF tag comes from fileName, so that must be the file bp was decoded from. Only 90, 180
     * and 270 rotate; any other value, or an unreadable file, returns bp unchanged.
     */
    public static Bitmap fixOrientation(Bitmap bp, String fileName) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(fileName);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                bp = AppHelper.getInstance().rotateBitmap(bp, 90.0F);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                bp = AppHelper.getInstance().rotateBitmap(bp, 180.0F);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                bp = AppHelper.getInstance().rotateBitmap(bp, 270.0F);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bp;
    }


}
