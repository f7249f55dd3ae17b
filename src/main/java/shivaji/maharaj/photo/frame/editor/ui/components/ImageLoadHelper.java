package shivaji.maharaj.photo.frame.editor.ui.components;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.c.a.b.a.e;
import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;

/**
 * Loads images through the image loader into a shared image view.
 */
public class ImageLoadHelper {

    /**
     * A single view for the whole process, created on the first call. It keeps the Activity it was
     * built with.
     */
    private static ImageView sharedView;

    /**
     * keyImage is set as the tag only when the view is first created. Later calls return the same
     * view, still carrying the first tag.
     */
    public static ImageView obtainImageView(Activity activity, String keyImage) {
        final e targetSize = new e(0, 0);
        if (sharedView == null) {
            sharedView = new ImageView(activity);
            sharedView.setLayoutParams(new ViewGroup.LayoutParams(targetSize.a(), targetSize.b()));
            sharedView.setTag(keyImage);
        }
        return sharedView;
    }

    private static void initImageLoader(Activity activity) {
        if (!d_2.a().b()) {
            final e_2 config =
                    new e_2.a_2(activity).a(10)
                            .a(new com.c.a.b.d.a_2(activity, 10 * 1000,
                                    20 * 1000))
                            .a(
                                    new c_2.a_2().a(true).a()
                            ).a().b();

            d_2.a().a(config);
        }
    }

    /**
     * The loader setup runs on every call, before loading into the shared view. Results go to the
     * given imageAware and listener.
     */
    public static void loadImage(final Activity activity, String keyImage, final ImageViewAware imageAware, com.c.a.b.f.b_2 simpleListener) {
        initImageLoader(activity);
        final ImageView view = obtainImageView(activity, keyImage);
        d_2.a().a(keyImage, view, null, imageAware, simpleListener);
    }
}
