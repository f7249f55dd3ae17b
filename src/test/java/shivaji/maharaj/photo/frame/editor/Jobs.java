package shivaji.maharaj.photo.frame.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.facebook.ads.InterstitialAd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shivaji.libsticker.model.StickerType;
import shivaji.maharaj.photo.frame.editor.ui.activity.HomeActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.MenuActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.customview.CollageItemContainer;
import shivaji.maharaj.photo.frame.editor.ui.options.AppMode;

/** What the job tests share: waiting on the app's threads, test photos, and the screens they open. */
public final class Jobs {

    /**
     * Runs the main looper in small steps while real threads (HTTP, tasks, Glide) answer, until
     * done holds; fails after 30 s of real time.
     */
    public static void runUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out: still not done after 30 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity starts, once it has. */
    public static Intent nextStarted(Activity from) {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Writes a w x h picture, the colours in equal stripes from left to right; returns its path. */
    public static String photo(File file, int w, int h, Bitmap.CompressFormat format, int... colours) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colours[0]);
        for (int x = w / colours.length; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, colours[x * colours.length / w]);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file.getPath();
    }

    /** The bitmap an image view shows, or null while it shows none. */
    public static Bitmap shown(View image) {
        Drawable drawable = ((ImageView) image).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** An image as the content stand-in serves it. */
    public static Bitmap served(String path) {
        return BitmapFactory.decodeFile(new File(System.getProperty("basedir"), "stubs/content/" + path).getPath());
    }

    /** The cells of the collage, in order. */
    public static List<CollageItemContainer> cells(View collage) {
        ViewGroup group = collage.findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        List<CollageItemContainer> cells = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            cells.add((CollageItemContainer) group.getChildAt(i));
        }
        return cells;
    }

    /** An app on the phone that takes the intent. */
    public static void install(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = "Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Home's Frames button: the Menu it opens. */
    public static MenuActivity openMenu() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnframe).performClick();
        return Robolectric.buildActivity(MenuActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * The editor on one photo, started with the extras MenuActivity.openEditor puts for
     * PHOTO_EDITOR, once its tools are built and the photo shown.
     */
    public static PhotoEditorActivity openEditor(String photo) {
        return openEditor(new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", photo)
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", AppMode.PHOTO_EDITOR)
                .putExtra("IS_SORT_TAB", false)
                .putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.TATTOO));
    }

    /** The editor the intent starts, once its tools are built and the photo shown. */
    public static PhotoEditorActivity openEditor(Intent intent) {
        // Home, which always comes first, leaves its interstitial for the editor's tools.
        HomeActivity.interstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication(), "home");
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        runUntil(() -> editor.getMainMenu() != null && shown(editor.findViewById(R.id.photo_main)) != null);
        return editor;
    }
}
