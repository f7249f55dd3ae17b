/*
 * Loads an image by key through the Universal Image Loader singleton and reports the result to an
 * ImageLoadTarget and a progress listener. loadImage first calls initImageLoader, then
 * obtainImageView, then displayImage. Every load targets the same static ImageView, so all calls
 * share one view.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Loads images through the image loader into a shared image view.
 */
public class ImageLoadHelper {

    /**
     * Created by the first obtainImageView call and then reused, since this class never resets it.
     */
    private static ImageView sharedView;

    public static ImageView obtainImageView(Activity activity, String keyImage) {
        // Both dimensions are 0, so the shared view gets 0×0 layout params.
        final ImageSize targetSize = new ImageSize(0, 0);
        if (sharedView == null) {
            sharedView = new ImageView(activity);
            sharedView.setLayoutParams(new ViewGroup.LayoutParams(targetSize.getWidth(), targetSize.getHeight()));
            sharedView.setTag(keyImage);
        }
        return sharedView;
    }

    private static void initImageLoader(Activity activity) {
        // The isInited check makes this a no-op after the first call, so only the first activity
        // passed in configures the loader.
        if (!ImageLoader.getInstance().isInited()) {
            // Ten download threads, a 10 000 ms connect timeout and a 20 000 ms read timeout, with
            // memory caching as the default display option.
            final ImageLoaderConfiguration config =
                    new ImageLoaderConfiguration.Builder(activity).threadPoolSize(10)
                            .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(activity, 10 * 1000,
                                    20 * 1000))
                            .defaultDisplayImageOptions(
                                    new DisplayImageOptions.Builder().cacheInMemory(true).build()
                            ).writeDebugLogs().build();

            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * The loader setup runs on every call, before loading into the shared view. Results go to the
     * given listener and progress listener.
     */
    public static void loadImage(final Activity activity, String keyImage, final ImageLoadTarget listener, com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener progressListener) {
        initImageLoader(activity);
        final ImageView view = obtainImageView(activity, keyImage);
        // With null options the loader falls back to the defaults set in initImageLoader, so
        // memory caching applies here.
        ImageLoader.getInstance().displayImage(keyImage, view, null, listener, progressListener);
    }
}
