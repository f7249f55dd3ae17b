/*
 * Robolectric tests for the filter-effects screen: how the editor opens it for a result, the seven
 * effect tiles and their lock icons, picking and dropping a filter, the two unlock routes, and the
 * lock state persisted in preferences. Before each test, setUp writes a red-and-white PNG into a
 * temporary folder and reports OpenGL ES 2 through the shadowed ActivityManager, so GPUImageView
 * can be set up. The helpers read the screen's state straight from its views: a tile by index, its
 * lock icon, the filter on the GPU view, and the JSON lock cache decoded with Gson.
 */
package shivaji.maharaj.photo.frame.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shivaji.xiaopo.flying.Touches.tap;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.Jobs;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.ui.activity.FilterEffectsActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.components.effect.EffectLock;
import shivaji.maharaj.photo.frame.editor.ui.components.effect.LayoutEffects;
import shivaji.maharaj.photo.frame.editor.ui.components.effect.LayoutEffects.UnlockType;
import shivaji.util.Prefs;
import shivaji.maharaj.photo.frame.editor.ServedPhone;

/**
 * The effects screen, opened by the editor's Effect tool. GPUImage draws with OpenGL, which does
 * not run here: the tests stop at the filter set on the view and the path handed back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {
    @Rule
    public ServedPhone phone = new ServedPhone();
    /**
     * The folder and the photo written into it are removed after each test, so every test starts
     * from a fresh file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String photo;

    @Before
    public void setUp() throws Exception {
        // Keeps the path returned by Jobs.photo for a 120×90 PNG; this same string goes into the
        // intents as the file the effects screen opens.
        photo = Jobs.photo(tmp.newFile("photo.png"), 120, 90, Bitmap.CompressFormat.PNG, Color.RED, Color.WHITE);
        // The phone has OpenGL ES 2, which GPUImage asks for.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        // The configuration goes on the application's ActivityManager shadow before any activity
        // is built, so it has to stay in setUp and not move after an openEffects call.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    private static FilterEffectsActivity openEffects(Intent intent) {
        // setup() drives the activity through create, start, resume and visible, so its views are
        // inflated by the time the activity is returned.
        FilterEffectsActivity effects = Robolectric.buildActivity(FilterEffectsActivity.class, intent).setup().get();
        ViewGroup tiles = effects.findViewById(R.id.listEffect);
        // The tiles are added after setup returns, so this waits until all seven exist; if the
        // number of effects changes, this count must change with it, or this wait never ends.
        Jobs.runUntil(() -> tiles.getChildCount() == 7);
        return effects;
    }

    // The effects screen on the test's photo, opened with the path the editor hands over.
    private FilterEffectsActivity openEffects() {
        return openEffects(new Intent().putExtra(FilterEffectsActivity.EXTRA_PATH, photo));
    }

    /**
     * Index i follows the order asserted in the first test, from 0 Amatorka to 6 Smooth Toon; the
     * cast holds only while every child of listEffect is a LayoutEffects.
     */
    private static LayoutEffects tile(FilterEffectsActivity effects, int i) {
        return (LayoutEffects) ((ViewGroup) effects.findViewById(R.id.listEffect)).getChildAt(i);
    }

    /**
     * A tile counts as locked only when its lock icon is VISIBLE; INVISIBLE and GONE both read as
     * unlocked.
     */
    private static boolean locked(LayoutEffects tile) {
        return tile.findViewById(R.id.image_lock_effect).getVisibility() == View.VISIBLE;
    }

    /**
     * This is the filter currently set on the GPUImageView; the plain GPUImageFilter class means
     * no effect, as the Original step shows.
     */
    private static GPUImageFilter filter(FilterEffectsActivity effects) {
        return ((GPUImageView) effects.findViewById(R.id.gpu_image_photo)).getFilter();
    }

    /**
     * Decodes the EFFECTS_LOCK preference into the per-tile unlock types; call it only after a
     * screen has written that key.
     */
    private static List<UnlockType> cache() {
        return new Gson().fromJson(Prefs.getString("EFFECTS_LOCK", ""), EffectLock.class).getEffects();
    }

    @Test
    public void theEditorsPhotoGetsAnEffectAndComesBackApplied() throws Exception {
        PhotoEditorActivity editor = Jobs.openEditor(photo);
        tap(editor.findViewById(R.id.btnEffect));
        Jobs.runUntil(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        // 112 is the request code the Effect button uses; the captured intent is used twice, once
        // to build the effects screen and later to send its result back to the editor.
        assertEquals(112, open.requestCode);
        FilterEffectsActivity effects = openEffects(open.intent);
        String[] titles = {"Amatorka", "Color Balance", "Sharpen", "Monochrome", "Sketch", "Toon", "Smooth Toon"};
        // Locks by position: tiles 0 to 2 open unlocked and 3 to 6 are locked; each title is
        // passed as the assertion message, so a failure names its tile.
        boolean[] lockedFirst = {false, false, false, true, true, true, true};
        for (int i = 0; i < 7; i++) {
            assertEquals(titles[i], tile(effects, i).getTitle());
            assertEquals(titles[i], lockedFirst[i], locked(tile(effects, i)));
        }

        // An unlocked tile: its filter, selected, the seek bar at its start and then moved.
        tile(effects, 2).findViewById(R.id.relative_root_item_effects).performClick();
        // The click on tile 2 (Sharpen) sets its filter at once, marks the tile selected and shows
        // the adjuster bar.
        assertTrue(filter(effects) instanceof GPUImageSharpenFilter);
        assertEquals(View.VISIBLE, tile(effects, 2).findViewById(R.id.viewEffectSelected).getVisibility());
        SeekBar adjuster = effects.findViewById(R.id.seekBarAdjusterEffect);
        assertEquals(View.VISIBLE, effects.findViewById(R.id.layoutSeekBar).getVisibility());
        // 75 is the progress the bar starts at when an effect is chosen; setProgress(40) then
        // updates the label through the bar's listener, giving "40%".
        assertEquals(75, adjuster.getProgress());
        adjuster.setProgress(40);
        assertEquals("40%", ((TextView) effects.findViewById(R.id.txtPercentageAdjuster)).getText().toString());

        // Original drops it.
        effects.findViewById(R.id.relative_original).performClick();
        // This compares the exact class rather than using instanceof, because every effect filter
        // is itself a GPUImageFilter.
        assertEquals(GPUImageFilter.class, filter(effects).getClass());
        assertEquals(View.INVISIBLE, tile(effects, 2).findViewById(R.id.viewEffectSelected).getVisibility());
        assertEquals(View.INVISIBLE, effects.findViewById(R.id.layoutSeekBar).getVisibility());

        // Apply starts the save, which needs GPUImage's OpenGL rendering to go on.
        effects.findViewById(R.id.effectApply).performClick();
        // Only the loading view is checked here, since the render and save need OpenGL; the result
        // file is written by the test below.
        assertEquals(View.VISIBLE, effects.findViewById(R.id.linear_loading).getVisibility());

        // The editor shows the photo the effects screen returns.
        String applied = AppConfig.imageDir + ".ImageEffect.jpg";
        // Writes a 64×48 blue JPEG at the path the screen would save to, then delivers it to the
        // editor as RESULT_OK with that path under EXTRA_PATH.
        Jobs.photo(new File(applied), 64, 48, Bitmap.CompressFormat.JPEG, Color.BLUE);
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra(FilterEffectsActivity.EXTRA_PATH, applied));
        // Idling the main looper lets the editor load the returned file before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = Jobs.shown(editor.findViewById(R.id.photo_main));
        // A width of 64 instead of the original 120 proves the editor swapped in the returned
        // file; a blue channel above 200 allows for JPEG loss.
        assertEquals(64, shown.getWidth());
        assertTrue(Color.blue(shown.getPixel(1, 1)) > 200);
    }

    @Test
    public void aRateTileOpensTheStoreAndUnlocksAndAnAdsTileStaysLocked() throws Exception {
        // Tile 3 (Monochrome) is a rate tile: its unlock button starts the store page for this
        // package and unlocks the tile straight away.
        FilterEffectsActivity effects = openEffects();
        LayoutEffects monochrome = tile(effects, 3);
        monochrome.findViewById(R.id.relative_root_item_effects).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_unlock).performClick();
        Intent store = shadowOf(effects).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + effects.getPackageName(), store.getDataString());
        assertFalse(locked(monochrome));
        // The Monochrome filter is set by a delayed post, so the looper is advanced one second
        // before the filter is checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(filter(effects) instanceof GPUImageMonochromeFilter);

        // The rewarded video never loads: after five seconds the video is busy, the tile locked.
        LayoutEffects sketch = tile(effects, 4);
        // Tile 4 (Sketch) unlocks through a rewarded video, and nothing loads that video here.
        sketch.findViewById(R.id.relative_root_item_effects).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_unlock).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(effects.getString(R.string.pc_text_video_system_busy), ShadowToast.getTextOfLatestToast());
        assertTrue(locked(sketch));
        // The failed unlock leaves the filter from the earlier unlock in place.
        assertTrue(filter(effects) instanceof GPUImageMonochromeFilter);
        // This is the cache after both taps: Monochrome is now NONE, and the locked tiles keep
        // their types in tile order, Sketch ADS, Toon RATE and Smooth Toon ADS.
        assertEquals(Arrays.asList(UnlockType.NONE, UnlockType.NONE, UnlockType.NONE, UnlockType.NONE, UnlockType.ADS, UnlockType.RATE, UnlockType.ADS), cache());
    }

    @Test
    public void theLockCacheIsReadBackByTitleIgnoringCase() throws Exception {
        // A cache from an earlier run: Toon already unlocked, titles in another case.
        Prefs.putString("EFFECTS_LOCK", new Gson().toJson(new EffectLock(
                Arrays.asList(UnlockType.NONE, UnlockType.NONE, UnlockType.NONE, UnlockType.RATE, UnlockType.ADS, UnlockType.NONE, UnlockType.ADS),
                Arrays.asList("amatorka", "color balance", "sharpen", "MONOCHROME", "sketch", "toon", "smooth toon"))));
        // The cached types override the defaults: Toon, stored as NONE, opens unlocked, while
        // Monochrome keeps its cached RATE and stays locked.
        FilterEffectsActivity effects = openEffects();
        assertFalse(locked(tile(effects, 5)));
        assertTrue(locked(tile(effects, 3)));
        tile(effects, 3).findViewById(R.id.relative_root_item_effects).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_unlock).performClick();
        // Unlocking Monochrome rewrites only its entry, to NONE; the other six keep the values
        // that were read back, including Toon's NONE.
        assertEquals(Arrays.asList(UnlockType.NONE, UnlockType.NONE, UnlockType.NONE, UnlockType.NONE, UnlockType.ADS, UnlockType.NONE, UnlockType.ADS), cache());

        // The next visit reads the unlock back.
        effects = openEffects();
        // A newly built screen reads the rewritten cache, so Monochrome is open and Sketch, still
        // ADS, stays locked.
        assertFalse(locked(tile(effects, 3)));
        assertTrue(locked(tile(effects, 4)));
    }
}
