/*
 * These tests run PhotoEditorActivity with native graphics, so bitmaps, typefaces and text widths
 * are real. Each test opens the editor on a 200×200 blue PNG in a temporary folder. The text
 * button opens DialogInputText, and the test reads its views and the adapters behind them. Fonts
 * placed in AppConfig.fontsDir join the font list. tearDown empties that directory, so a font
 * copied by one test never reaches the next.
 */
package shivaji.maharaj.photo.frame.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static shivaji.xiaopo.flying.Touches.tap;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.Jobs;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.ServedPhone;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.dialog.DialogInputText;
import shivaji.util.Prefs;
import shivaji.xiaopo.flying.sticker.StickerView;
/**
 * The text job: the editor's text tool, the text dialog with its fonts and styles, and the font
 * packs behind their rewarded video.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextJobsTest {
    @Rule
    public ServedPhone phone = new ServedPhone();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Files go first because File.delete does not remove a directory that is not empty. A missing
     * directory gives an empty array, so nothing fails.
     */
    @After
    public void tearDown() throws IOException {
        File fonts = new File(AppConfig.fontsDir);
        for (File f : fonts.exists() ? fonts.listFiles() : new File[0]) {
            f.delete();
        }
        fonts.delete();
    }

    // The editor on one blue photo.
    private PhotoEditorActivity openEditor() throws IOException {
        return Jobs.openEditor(Jobs.photo(tmp.newFile("photo.png"), 200, 200, Bitmap.CompressFormat.PNG, Color.BLUE));
    }

    private DialogInputText openText(PhotoEditorActivity editor) {
        tap(editor.findViewById(R.id.btnText));
        DialogInputText dialog = (DialogInputText) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Asks the adapter for a fresh row, so it works for any position, even one not laid out.
     */
    private static Typeface rowTypeface(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txt_name)).getTypeface();
    }

    @Test
    public void typedStyledTextBecomesABitmapStickerOnThePicture() throws IOException {
        PhotoEditorActivity editor = openEditor();
        DialogInputText dialog = openText(editor);
        EditText input = dialog.findViewById(R.id.edit_txt_dialog_text);
        input.setText("Hello");

        // A font from the list, then each style button leaves only its own style.
        ListView list = dialog.findViewById(R.id.list_font);
        // The click is made on a row the adapter has just built, so the row's own view carries the
        // click handling that sets the input's typeface.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(rowTypeface(list, 1), input.getTypeface());
        tap(dialog.findViewById(R.id.image_text_bold));
        assertTrue(input.getTypeface().isBold());
        tap(dialog.findViewById(R.id.image_text_regular));
        assertFalse(input.getTypeface().isBold());
        // Regular drops bold but keeps the chosen font's weight, rather than going back to a
        // default face.
        assertEquals(rowTypeface(list, 1).getWeight(), input.getTypeface().getWeight());
        tap(dialog.findViewById(R.id.image_text_underline));
        // Masking with both flags shows that underline is on and strike is off. The next check
        // shows strike replaces underline.
        assertEquals(Paint.UNDERLINE_TEXT_FLAG, input.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
        tap(dialog.findViewById(R.id.image_text_strike));
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, input.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
        tap(dialog.findViewById(R.id.image_text_italic));
        assertTrue(input.getTypeface().isItalic());
        // Italic clears the strike-through set just before.
        assertEquals(0, input.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        tap(dialog.findViewById(R.id.image_text_align_right));
        // The mask keeps only the horizontal part, since vertical gravity bits may also be set.
        assertEquals(Gravity.RIGHT, input.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        float size = input.getTextSize();
        tap(dialog.findViewById(R.id.image_text_size_plus));
        assertTrue(input.getTextSize() > size);

        // The colour picker: red, opaque.
        tap(dialog.findViewById(R.id.frame_choose_color));
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // The colour picker's controls are reached by position in its first content child. Zero
        // progress on the fourth and fifth children and a click on the sixth give the opaque red
        // asserted below.
        ViewGroup bars = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((SeekBar) bars.getChildAt(3)).setProgress(0);
        ((SeekBar) bars.getChildAt(4)).setProgress(0);
        ((Button) bars.getChildAt(5)).performClick();
        assertEquals(Color.RED, input.getCurrentTextColor());
        // The swatch in the text dialog follows the chosen colour too.
        assertEquals(Color.RED, ((ColorDrawable) dialog.findViewById(R.id.viewColor).getBackground()).getColor());

        // Apply: the text, captured as a bitmap, is the current sticker on the picture.
        tap(dialog.findViewById(R.id.inputTextApply));
        assertFalse(dialog.isShowing());
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        Bitmap text = ((BitmapDrawable) stickers.getCurrentSticker().getDrawable()).getBitmap();
        // A bitmap the same size as the input shows the input view itself was drawn into it.
        assertEquals(input.getWidth(), text.getWidth());
        assertEquals(input.getHeight(), text.getHeight());
        int red = 0;
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                red += text.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        // Only pixels exactly RED count, so anti-aliased glyph edges are skipped. More than 20
        // such pixels shows the text was drawn in that colour.
        assertTrue("red pixels " + red, red > 20);
    }

    @Test
    public void aFontPackStaysLockedBehindItsRewardedVideo() throws IOException {
        // The stand-in serves Pack1.zip, so an open gate would leave it in packDir (its MD5 differs).
        PhotoEditorActivity editor = openEditor();
        ListView list = openText(editor).findViewById(R.id.list_font);
        // The single footer is the pack offer. Its count staying 1 after the failed unlock shows
        // no pack was added to the list.
        assertEquals(1, list.getFooterViewsCount());

        // The footer offers Pack1 behind a video; the ad stand-in never has one.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_unlock).performClick();
        // Advancing the main looper five seconds runs delayed callbacks, so the busy toast has
        // been shown by the time it is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(editor.getString(R.string.pc_text_video_system_busy), ShadowToast.getTextOfLatestToast());

        // The unlock flag and the pack file both stay absent, so neither the preference nor the
        // download was reached.
        assertFalse(Prefs.getBoolean("PACK1_UNLOCK", false));
        assertFalse(new File(AppConfig.packDir, "Pack1.zip").exists());
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void theFontListHasTheAssetFontsFirstThenTheDownloadedOnes() throws IOException {
        new File(AppConfig.fontsDir).mkdirs();
        // The copied font comes from the host's DejaVu set and is extra-light (weight 200), unlike
        // every asset font.
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans-ExtraLight.ttf"), Paths.get(AppConfig.fontsDir, "Light.ttf"),
                StandardCopyOption.REPLACE_EXISTING);
        PhotoEditorActivity editor = openEditor();
        ListView list = openText(editor).findViewById(R.id.list_font);
        String[] assets = editor.getAssets().list("fonts");

        // Footers are left out of the count, leaving one row per asset font plus the one
        // downloaded font.
        assertEquals(assets.length + 1, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Only the downloaded font is extra-light.
        for (int i = 0; i < assets.length; i++) {
            assertTrue(rowTypeface(list, i).getWeight() > 200);
            assertSampleDrawnIn(list, i, Typeface.createFromAsset(editor.getAssets(), "fonts/" + assets[i]));
        }
        // The extra-light row sits at index assets.length, after every asset font.
        assertEquals(200, rowTypeface(list, assets.length).getWeight());
        assertSampleDrawnIn(list, assets.length, Typeface.createFromFile(new File(AppConfig.fontsDir, "Light.ttf")));
    }

    // The row shows a sample, and it measures as that text does in the font file's own typeface.
    private static void assertSampleDrawnIn(ListView list, int position, Typeface font) {
        TextView row = list.getAdapter().getView(position, null, list).findViewById(R.id.txt_name);
        String sample = row.getText().toString();
        assertFalse(sample.trim().isEmpty());
        Paint paint = new Paint(row.getPaint());
        paint.setTypeface(font);
        assertEquals(paint.measureText(sample), row.getPaint().measureText(sample), 0.01f);
    }
}
