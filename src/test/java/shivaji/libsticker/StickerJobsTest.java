package shivaji.libsticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.facebook.ads.InterstitialAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import shivaji.libsticker.model.StickerType;
import shivaji.maharaj.photo.frame.editor.Connectivity;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.ui.activity.HomeActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.options.AppMode;
import shivaji.util.Prefs;
import shivaji.xiaopo.flying.sticker.StickerView;
import shivaji.maharaj.photo.frame.editor.ServedPhone;

/**
 * The sticker job: the editor's sticker tool, the sticker picker on the content stand-in, and the
 * sticker on the picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerJobsTest {
    @Rule
    public ServedPhone phone = new ServedPhone();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The editor on one blue photo, as MenuActivity.openEditor starts it, its tools built. */
    public static PhotoEditorActivity openEditor(File dir) throws IOException {
        File photo = new File(dir, "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", photo.getPath());
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", AppMode.PHOTO_EDITOR);
        intent.putExtra("IS_SORT_TAB", true);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.TATTOO);
        // Home, which always comes first, leaves its interstitial for the editor's tools.
        HomeActivity.interstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication(), "home");
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        await(() -> editor.getMainMenu() != null);
        return editor;
    }

    /** Runs the main looper while real threads (HTTP, AsyncTask) answer, until done or ~20 s. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A finger down and up inside the view, as the app's scale-touch buttons take a tap. */
    public static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A solid square PNG written where the picker would save a sticker. */
    private String stickerFile(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile(name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static Intent picked(String path) {
        return new Intent().putExtra("BUNDLE_KEY_STICKER_PATH", path);
    }

    private static StickerActivityLibSticker openPicker(Intent intent) {
        StickerActivityLibSticker picker = Robolectric.buildActivity(StickerActivityLibSticker.class, intent).setup().get();
        ViewPager pager = picker.findViewById(R.id.pager_sticker);
        await(() -> pager.getAdapter() != null);
        return picker;
    }

    private static String[] titles(ViewPager pager) {
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = pager.getAdapter().getPageTitle(i).toString();
        }
        return titles;
    }

    private static GridView shownGrid(StickerActivityLibSticker picker) {
        ViewPager pager = picker.findViewById(R.id.pager_sticker);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView().findViewById(R.id.grid_sticker_lib_sticker);
    }

    private static String tapSticker(StickerActivityLibSticker picker, int position) {
        GridView grid = shownGrid(picker);
        grid.performItemClick(grid.getChildAt(position), position, 0);
        await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getStringExtra("BUNDLE_KEY_STICKER_PATH");
    }

    private static Bitmap served(String category, int n) {
        return BitmapFactory.decodeFile(new File(System.getProperty("basedir", ".."),
                "stubs/content/uploads/Stickers/" + category + "/image_" + n + ".png").getPath());
    }

    @Test
    public void aTappedStickerIsSavedReturnedAndAddedAtTattooAlpha() throws IOException {
        PhotoEditorActivity editor = openEditor(tmp.getRoot());
        tap(editor.findViewById(R.id.btnSticker));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(StickerActivityLibSticker.class.getName(), pick.getComponent().getClassName());

        // A page and an icon per category, the editor's Tattoo first; the grid shows its stickers.
        StickerActivityLibSticker picker = openPicker(pick);
        ViewPager pager = picker.findViewById(R.id.pager_sticker);
        assertEquals("Tattoo", titles(pager)[0]);
        assertEquals(5, ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.indicator_sticker)).getChildAt(0)).getChildCount());
        GridView grid = shownGrid(picker);
        assertEquals(3, grid.getAdapter().getCount());
        await(() -> ((ImageView) grid.getChildAt(1).findViewById(R.id.image_sticker)).getDrawable() instanceof BitmapDrawable);

        // The second sticker is downloaded, saved under StickerPaths and returned.
        String path = tapSticker(picker, 1);
        assertEquals(String.format(StickerPaths.imagePathFormat, "Tattoo", 2), path);
        assertTrue(BitmapFactory.decodeFile(path).sameAs(served("Tattoo", 2)));

        // The editor adds it at the Tattoo alpha; the seek bar changes the current sticker.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        assertEquals(125, stickers.getCurrentSticker().getDrawable().getAlpha());
        SeekBar alpha = editor.findViewById(R.id.seekBarAlphaStickerView);
        assertEquals(125, alpha.getProgress());
        alpha.setProgress(200);
        assertEquals(200, stickers.getCurrentSticker().getDrawable().getAlpha());
    }

    @Test
    public void applyKeepsStickersInTheSavedPictureAndCancelDropsTheRest() throws IOException {
        PhotoEditorActivity editor = openEditor(tmp.getRoot());
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        tap(editor.findViewById(R.id.btnSticker));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, picked(stickerFile("red", Color.RED)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(255, stickers.getCurrentSticker().getDrawable().getAlpha());
        tap(editor.findViewById(R.id.image_sticker_apply));
        await(stickers::isNoneSticker);

        tap(editor.findViewById(R.id.image_add_sticker));
        pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, picked(stickerFile("green", Color.GREEN)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stickers.isNoneSticker());
        tap(editor.findViewById(R.id.image_sticker_cancel));
        assertTrue(stickers.isNoneSticker());

        // The sticker, centred on the photo, is in the saved picture; the cancelled one is not.
        tap(editor.findViewById(R.id.btn_top_save));
        await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(editor).getNextStartedActivity().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60);
        int corner = saved.getPixel(2, 2);
        assertTrue(Integer.toHexString(corner), Color.blue(corner) > 200);
    }

    @Test
    public void offlineThePickerSaysSoAndCloses() {
        Connectivity.setOnline(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerActivityLibSticker.class)
                .putExtra("BUNDLE_KEY_COLOR_ITEMS", new String[]{"#f5f5f5", "#e7e7e7"});
        StickerActivityLibSticker picker = Robolectric.buildActivity(StickerActivityLibSticker.class, intent).setup().get();
        assertTrue(picker.isFinishing());
        assertEquals(picker.getString(R.string.pc_lib_sticker_message_not_connect_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChosenTabGoesFirstOnlyWhenSortingAndThePageShownIsKept() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerActivityLibSticker.class)
                .putExtra("BUNDLE_KEY_COLOR_ITEMS", new String[]{"#f5f5f5", "#e7e7e7"})
                .putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.GHOSTY);
        assertArrayEquals(new String[]{"Crown", "Eyes", "Halloween", "Six pack", "Tattoo"},
                titles(openPicker(intent).findViewById(R.id.pager_sticker)));

        StickerActivityLibSticker picker = openPicker(intent.putExtra("IS_SORT_TAB", true).putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", 3));
        ViewPager pager = picker.findViewById(R.id.pager_sticker);
        assertArrayEquals(new String[]{"Halloween", "Crown", "Eyes", "Six pack", "Tattoo"}, titles(pager));
        // It opens at the page asked for; the first sticker there is image 1 of that category.
        assertEquals(3, pager.getCurrentItem());
        await(() -> shownGrid(picker).getChildCount() == 3);
        assertEquals(String.format(StickerPaths.imagePathFormat, "SixPack", 1), tapSticker(picker, 0));
        assertEquals(3, Prefs.getInt("STICKER_INDEX_PAGE", 0));
    }
}
