/*
 * Drives the sticker flow end to end under Robolectric with native graphics: the editor's sticker
 * button starts the picker for a result, the picker loads its categories from what the phone rule
 * serves, and a tapped grid cell is saved and returned as a file path. Results go back to the
 * editor through receiveResult, and the main looper is idled so the editor adds the sticker before
 * its StickerView is read. Temporary files hold the photo and any picked sticker, and each
 * runUntil call names the condition the next step depends on.
 */
package shivaji.libsticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shivaji.maharaj.photo.frame.editor.Jobs.runUntil;
import static shivaji.xiaopo.flying.Touches.tap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shivaji.libsticker.model.StickerType;
import shivaji.maharaj.photo.frame.editor.Connectivity;
import shivaji.maharaj.photo.frame.editor.Jobs;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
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
    /**
     * The failure case calls stopServing on this rule so the picker's list request fails while
     * online.
     */
    @Rule
    public ServedPhone phone = new ServedPhone();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // The editor on one blue photo.
    private PhotoEditorActivity openEditor() throws IOException {
        // The photo is 200 by 200 and solid blue, which is the colour the saved picture's corner
        // is checked for later.
        return Jobs.openEditor(Jobs.photo(tmp.newFile("photo.png"), 200, 200, Bitmap.CompressFormat.PNG, Color.BLUE));
    }

    // The picker's answer: a solid square PNG where the picker would save a sticker.
    private Intent picked(int color) throws IOException {
        // createTempFile gives each call its own name, so two picked stickers in one test do not
        // overwrite each other.
        File sticker = File.createTempFile("sticker", ".png", tmp.getRoot());
        // The result carries only a path under the key the picker returns, so the editor is tested
        // without running the picker at all.
        return new Intent().putExtra("BUNDLE_KEY_STICKER_PATH", Jobs.photo(sticker, 40, 40, Bitmap.CompressFormat.PNG, color));
    }

    private static Intent pickerIntent() {
        // Tests that build the picker directly launch it with these two colour items.
        return new Intent(RuntimeEnvironment.getApplication(), StickerActivityLibSticker.class)
                .putExtra("BUNDLE_KEY_COLOR_ITEMS", new String[]{"#f5f5f5", "#e7e7e7"});
    }

    private static StickerActivityLibSticker openPicker(Intent intent) {
        StickerActivityLibSticker picker = Robolectric.buildActivity(StickerActivityLibSticker.class, intent).setup().get();
        ViewPager pager = picker.findViewById(R.id.pager_sticker);
        // Titles and grids are read from the adapter, so openPicker returns only once the pager
        // has one.
        runUntil(() -> pager.getAdapter() != null);
        return picker;
    }

    private static String[] titles(ViewPager pager) {
        // One title per adapter page, in page order; tests compare these arrays with the expected
        // tab order.
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = pager.getAdapter().getPageTitle(i).toString();
        }
        return titles;
    }

    private static GridView shownGrid(StickerActivityLibSticker picker) {
        ViewPager pager = picker.findViewById(R.id.pager_sticker);
        // Asks the adapter for the fragment of the current page and looks up the grid inside that
        // fragment's view.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView().findViewById(R.id.grid_sticker_lib_sticker);
    }

    private static String tapSticker(StickerActivityLibSticker picker, int position) {
        GridView grid = shownGrid(picker);
        // performItemClick runs the grid's item listener as a tap would; the picker then finishes,
        // which is waited for before its result is read.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        runUntil(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getStringExtra("BUNDLE_KEY_STICKER_PATH");
    }

    /**
     * Covers the full round trip: editor button, Tattoo page, download of its second image, and
     * the alpha the editor gives it.
     */
    @Test
    public void aTappedStickerIsSavedReturnedAndAddedAtTattooAlpha() throws IOException {
        PhotoEditorActivity editor = openEditor();
        tap(editor.findViewById(R.id.btnSticker));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(StickerActivityLibSticker.class.getName(), pick.getComponent().getClassName());

        // A page and an icon per category, Tattoo last; its page's grid shows its stickers.
        StickerActivityLibSticker picker = openPicker(pick);
        ViewPager pager = picker.findViewById(R.id.pager_sticker);
        // Tattoo is index 4, the fifth of five categories; the indicator's first child holds one
        // icon per page, hence 5.
        assertEquals("Tattoo", titles(pager)[4]);
        assertEquals(5, ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.indicator_sticker)).getChildAt(0)).getChildCount());
        pager.setCurrentItem(4);
        runUntil(() -> shownGrid(picker).getAdapter() != null);
        GridView grid = shownGrid(picker);
        assertEquals(3, grid.getAdapter().getCount());
        // Waits until the second cell's image has loaded as a bitmap before it is tapped.
        runUntil(() -> ((ImageView) grid.getChildAt(1).findViewById(R.id.image_sticker)).getDrawable() instanceof BitmapDrawable);

        // The second sticker is downloaded, saved under StickerPaths and returned.
        String path = tapSticker(picker, 1);
        // Position 1 is the second cell, so the expected path is built with image number 2.
        assertEquals(String.format(StickerPaths.imagePathFormat, "Tattoo", 2), path);
        // sameAs compares pixels, so this shows the file holds the served image rather than just
        // existing at the path.
        assertTrue(BitmapFactory.decodeFile(path).sameAs(Jobs.served("uploads/Stickers/Tattoo/image_2.png")));

        // The editor adds it at the Tattoo alpha; the seek bar changes the current sticker.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Idling the main looper lets the editor finish handling the result before its views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        // A Tattoo sticker is expected at alpha 125 out of 255, and the seek bar starts at that
        // same value.
        assertEquals(125, stickers.getCurrentSticker().getDrawable().getAlpha());
        SeekBar alpha = editor.findViewById(R.id.seekBarAlphaStickerView);
        assertEquals(125, alpha.getProgress());
        // Moving the bar to 200 changes the current sticker's drawable alpha at once.
        alpha.setProgress(200);
        assertEquals(200, stickers.getCurrentSticker().getDrawable().getAlpha());
    }

    /**
     * A red sticker is applied, a green one cancelled, then the picture is saved and two of its
     * pixels checked.
     */
    @Test
    public void applyKeepsStickersInTheSavedPictureAndCancelDropsTheRest() throws IOException {
        PhotoEditorActivity editor = openEditor();
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        tap(editor.findViewById(R.id.btnSticker));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, picked(Color.RED));
        shadowOf(Looper.getMainLooper()).idle();
        // A sticker returned through picked() is expected fully opaque, 255, unlike the Tattoo
        // case's 125.
        assertEquals(255, stickers.getCurrentSticker().getDrawable().getAlpha());
        tap(editor.findViewById(R.id.image_sticker_apply));
        // Apply empties the view once it is done; the red sticker is looked for afterwards in the
        // saved picture.
        runUntil(stickers::isNoneSticker);

        // After apply the add button opens the picker again.
        tap(editor.findViewById(R.id.image_add_sticker));
        pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, picked(Color.GREEN));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stickers.isNoneSticker());
        // Cancel empties the view straight away, with no wait needed.
        tap(editor.findViewById(R.id.image_sticker_cancel));
        assertTrue(stickers.isNoneSticker());

        // The sticker, centred on the photo, is in the saved picture; the cancelled one is not.
        tap(editor.findViewById(R.id.btn_top_save));
        Bitmap saved = BitmapFactory.decodeFile(Jobs.nextStarted(editor).getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // The red sticker was centred, so the middle pixel must be red; its hex value is the
        // failure message.
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60);
        // A pixel two in from the corner lies outside the sticker and still shows the blue photo.
        int corner = saved.getPixel(2, 2);
        assertTrue(Integer.toHexString(corner), Color.blue(corner) > 200);
    }

    /**
     * The picker must close with a toast both when offline and when the category request fails.
     */
    @Test
    public void offlineOrWithNoAnswerThePickerSaysSoAndCloses() {
        // With connectivity reported off, the picker shows its no-network toast and is finishing
        // by the end of setup.
        Connectivity.setOnline(false);
        StickerActivityLibSticker picker = Robolectric.buildActivity(StickerActivityLibSticker.class, pickerIntent()).setup().get();
        assertTrue(picker.isFinishing());
        assertEquals(picker.getString(R.string.pc_lib_sticker_message_not_connect_network), ShadowToast.getTextOfLatestToast());

        // Online, but the list request fails: the loading dialog goes and the picker closes the same way.
        Connectivity.setOnline(true);
        phone.stopServing();
        StickerActivityLibSticker failed = Robolectric.buildActivity(StickerActivityLibSticker.class, pickerIntent()).setup().get();
        runUntil(failed::isFinishing);
        // The loading dialog has to be gone by the time the picker has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Two toasts in all: the offline one from the first picker and one from the failed
        // request.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * Checks tab order with and without sorting, and that the requested page is opened and
     * remembered.
     */
    @Test
    public void theChosenTabGoesFirstOnlyWhenSortingAndThePageShownIsKept() {
        // Without IS_SORT_TAB the first-tab name has no effect and the categories keep their plain
        // order.
        Intent intent = pickerIntent().putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.GHOSTY);
        assertArrayEquals(new String[]{"Crown", "Eyes", "Halloween", "Six pack", "Tattoo"},
                titles(openPicker(intent).findViewById(R.id.pager_sticker)));

        // With sorting on, the GHOSTY tab, titled Halloween, moves to the front; page 3 is asked
        // for as the starting page.
        StickerActivityLibSticker picker = openPicker(intent.putExtra("IS_SORT_TAB", true).putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", 3));
        ViewPager pager = picker.findViewById(R.id.pager_sticker);
        assertArrayEquals(new String[]{"Halloween", "Crown", "Eyes", "Six pack", "Tattoo"}, titles(pager));
        // It opens at the page asked for; the first sticker there is image 1 of that category.
        assertEquals(3, pager.getCurrentItem());
        // Page 3 is the Six pack grid, whose three cells are waited for before one is tapped.
        runUntil(() -> shownGrid(picker).getChildCount() == 3);
        // Position 0 is image 1, and the path uses the category name SixPack without its space.
        assertEquals(String.format(StickerPaths.imagePathFormat, "SixPack", 1), tapSticker(picker, 0));
        // The picker stores the page shown under STICKER_INDEX_PAGE; the 0 is only the default
        // when nothing is stored.
        assertEquals(3, Prefs.getInt("STICKER_INDEX_PAGE", 0));
    }
}
