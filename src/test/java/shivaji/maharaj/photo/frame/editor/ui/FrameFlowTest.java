/*
 * Robolectric tests that follow the photo-frame path from start to finish. The menu's frame tile
 * starts PhotoFrameActivity, whose grid downloads a frame PNG into the files directory and returns
 * its path; the menu then starts the editor in frame mode with one collage cell per frame opening.
 * The fields menu and toFrames carry state from one step to the next, so openFrames must run
 * before pickFirstFrame and openEditor(Intent). Further tests drive the editor's bottom tools,
 * frame strip, filter overlay, save and back handling, and the saved screen's share, home and
 * store actions. They use photos made on the fly in a temporary folder and compare colours with
 * assertNear.
 */
package shivaji.maharaj.photo.frame.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shivaji.maharaj.photo.frame.editor.Jobs.nextStarted;
import static shivaji.maharaj.photo.frame.editor.Jobs.openMenu;
import static shivaji.maharaj.photo.frame.editor.Jobs.runUntil;
import static shivaji.maharaj.photo.frame.editor.Jobs.shown;
import static shivaji.xiaopo.flying.Touches.hold;
import static shivaji.xiaopo.flying.Touches.tap;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.Connectivity;
import shivaji.maharaj.photo.frame.editor.Jobs;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.ui.activity.HomeActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.MenuActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoFrameActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.SavedPhotoActivity;
import shivaji.maharaj.photo.frame.editor.ui.customview.CollageItemContainer;
import shivaji.maharaj.photo.frame.editor.ui.options.AppMode;
import shivaji.maharaj.photo.frame.editor.ServedPhone;

/**
 * The frame job, with the content stand-in serving frame/classic (one cell; ring red, green, blue):
 * Home's Frames, Menu's first frame, PhotoFrame's tile, then the editor in frame mode, its tools
 * and panels, the saved picture and the saved screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameFlowTest {
    @Rule
    public ServedPhone phone = new ServedPhone();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * RED and GREEN are the rings of the first two frames in the folder, read at corner pixels;
     * ORANGE is what the filter overlay shows.
     */
    private static final int RED = 0xffe53935, GREEN = 0xff43a047, ORANGE = 0xffff9100;
    /**
     * Set by openFrames and read by the later steps: the menu that asked for a frame, and the
     * intent it started, which is needed again to deliver PhotoFrame's result.
     */
    private MenuActivity menu;
    private Intent toFrames;

    // Home's Frames button, then Menu's frame tile (0 classic, 1 duo_side): the intent for PhotoFrame.
    private void openFrames(int tile) throws Exception {
        menu = openMenu();
        RecyclerView frames = menu.findViewById(R.id.recycler_view);
        // The frame list fills after setup, so this waits for at least one tile before clicking.
        runUntil(() -> frames.getChildCount() > 0);
        frames.getChildAt(tile).findViewById(R.id.img_recy).performClick();
        ShadowActivity.IntentForResult request = shadowOf(menu).getNextStartedActivityForResult();
        // 106 is the request code the menu starts PhotoFrame with; the queue is then cleared so
        // that nextStarted(menu) later sees only the editor's intent.
        assertEquals(106, request.requestCode);
        toFrames = request.intent;
        shadowOf(menu).clearNextStartedActivities();
    }

    // PhotoFrame's first tile, downloaded; returns PhotoFrame's result.
    private Intent pickFirstFrame() throws Exception {
        // A grid click downloads the frame and finishes with RESULT_OK; waiting on isFinishing
        // covers the download.
        PhotoFrameActivity frames = Robolectric.buildActivity(PhotoFrameActivity.class, toFrames).setup().get();
        GridView grid = frames.findViewById(R.id.grid_photo_Frames);
        runUntil(() -> grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        runUntil(frames::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(frames).getResultCode());
        return shadowOf(frames).getResultIntent();
    }

    /**
     * Delivering PhotoFrame's result to the menu makes it start the editor; that intent is built
     * into a live editor, and the wait covers both the cells and the frame bitmap loading.
     */
    private PhotoEditorActivity openEditor(Intent frameResult) throws Exception {
        shadowOf(menu).receiveResult(toFrames, Activity.RESULT_OK, frameResult);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, nextStarted(menu)).setup().get();
        runUntil(() -> cells(editor).size() > 0 && frameShown(editor) != null);
        return editor;
    }

    private PhotoEditorActivity openEditor() throws Exception {
        openFrames(0);
        return openEditor(pickFirstFrame());
    }

    private static List<CollageItemContainer> cells(PhotoEditorActivity editor) {
        return Jobs.cells(editor.findViewById(R.id.managerCollage));
    }

    // The one cell of a classic frame.
    private static CollageItemContainer cell(PhotoEditorActivity editor) {
        // Asserts exactly one cell, so a two-cell frame fails here instead of quietly using the
        // first.
        assertEquals(1, cells(editor).size());
        return cells(editor).get(0);
    }

    private static Bitmap frameShown(PhotoEditorActivity editor) {
        return shown(editor.findViewById(R.id.frameView));
    }

    // The centre colour of the photo in the cell.
    private static int cellColor(PhotoEditorActivity editor) {
        // The cell's photo is read from its ImageView's background, not from an image drawable;
        // the centre pixel is sampled.
        Bitmap photo = ((BitmapDrawable) cell(editor).getImageViewCollage().getBackground()).getBitmap();
        return photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
    }

    // A photo the test makes: a solid JPEG of that colour.
    private String photo(int color) throws IOException {
        // createTempFile picks a new name on each call, so a changed photo never overwrites the
        // one already in the cell.
        return Jobs.photo(File.createTempFile("photo", ".jpg", tmp.getRoot()), 120, 90, Bitmap.CompressFormat.JPEG, color);
    }

    // Answers the picker the editor opened (110, one photo) with a photo of that colour.
    private void pick(PhotoEditorActivity editor, int color) throws Exception {
        // Request code 110 with KEY_ACTION 1 is the editor asking the picker for one photo;
        // clearing the queue stops later checks from seeing this request again, and idle lets the
        // editor load the picked file.
        ShadowActivity.IntentForResult toPicker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(110, toPicker.requestCode);
        assertEquals(1, toPicker.intent.getIntExtra("KEY_ACTION", -1));
        shadowOf(editor).clearNextStartedActivities();
        shadowOf(editor).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_PATH_IMAGE_RESULT", photo(color)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Fills the empty cell, then touches it again, which selects it and shows the bottom tools.
    private void fillCell(PhotoEditorActivity editor, int color) throws Exception {
        // The first tap on the empty cell opens the picker; the second tap, on the filled cell,
        // selects it.
        tap(cell(editor));
        pick(editor, color);
        tap(cell(editor));
    }

    /**
     * Sums the absolute red, green and blue differences and passes below 40, ignoring alpha; for
     * example, yellow ffffff00 against fff8fa05 gives 7 + 5 + 5 = 17, which passes.
     */
    private static void assertNear(int expected, int actual) {
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected), d < 40);
    }

    @Test
    public void aFrameTappedInPhotoFramesIsDownloadedAndOpensTheEditorOverAnEmptyCell() throws Exception {
        openFrames(0);
        Intent result = pickFirstFrame();
        String framePath = result.getStringExtra("BUNDLE_KEY_FRAME_PATH");
        // Frame 0 is saved as .image_1.png in the app's files directory; its corner is the opaque
        // red ring, and pixel (128,128) is fully transparent.
        assertEquals(new File(menu.getFilesDir(), ".image_1.png").getPath(), framePath);
        Bitmap frame = BitmapFactory.decodeFile(framePath);
        assertEquals(RED, frame.getPixel(2, 2));
        assertEquals(0, Color.alpha(frame.getPixel(128, 128)));

        PhotoEditorActivity editor = openEditor(result);
        // The editor is in PHOTO_FRAME mode and draws that same frame over a cell that still shows
        // the add-photo icon.
        assertEquals(AppMode.PHOTO_FRAME, editor.getAppMode());
        assertEquals(RED, frameShown(editor).getPixel(1, 1));
        assertTrue(cell(editor).findViewById(R.id.iconAddPhoto).isShown());
    }

    @Test
    public void aTappedCellTakesThePhotoPickedAndTheBottomToolsZoomRotateFlipAndChangeIt() throws Exception {
        PhotoEditorActivity editor = openEditor();
        fillCell(editor, Color.YELLOW);
        assertNear(Color.YELLOW, cellColor(editor));
        // Once the cell is filled, the add-photo icon is removed from it rather than hidden, so
        // findViewById returns null.
        assertNull(cell(editor).findViewById(R.id.iconAddPhoto));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutTools).getVisibility());
        View photo = cell(editor).getImageViewCollage();

        // hold presses a button for the given milliseconds, and zoom and rotate keep stepping
        // while held; 300 ms one way then 100 ms back must leave a net zoom above 1 and a net left
        // turn below 0.
        hold(editor.findViewById(R.id.btnZoomIn), 300);
        float zoomed = photo.getScaleX();
        assertTrue(zoomed > 1.1f);
        hold(editor.findViewById(R.id.btnZoomOut), 100);
        assertTrue(photo.getScaleX() < zoomed && photo.getScaleX() > 1);
        hold(editor.findViewById(R.id.btnRotateL), 300);
        float turned = photo.getRotation();
        assertTrue(turned < -10);
        hold(editor.findViewById(R.id.btnRotateR), 100);
        assertTrue(photo.getRotation() > turned && photo.getRotation() < 0);
        // A press the system cancels ends as a release does: the button springs back, the zoom stops.
        View zoomIn = editor.findViewById(R.id.btnZoomIn);
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        // The scale read right after the cancel must not move over the next 300 ms, which shows
        // the repeating step was stopped; the button's own scale back at 1 shows the press effect
        // was undone.
        float stopped = photo.getScaleX();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertEquals(stopped, photo.getScaleX(), 0);
        assertEquals(1f, zoomIn.getScaleX(), 0);

        float scale = photo.getScaleX(), rotation = photo.getRotation();
        tap(editor.findViewById(R.id.btnFlipH));
        // Flip H negates scaleX and leaves rotation alone; the check on scaleY after flip V relies
        // on zoom keeping the X and Y scales equal.
        assertEquals(-scale, photo.getScaleX(), 0);
        assertEquals(rotation, photo.getRotation(), 0);
        tap(editor.findViewById(R.id.btnFlipV));
        assertEquals(-scale, photo.getScaleY(), 0);

        // Change Photo reopens the picker for the selected cell, and the new blue photo replaces
        // the yellow one.
        tap(editor.findViewById(R.id.btnChangePhoto));
        pick(editor, Color.BLUE);
        assertNear(Color.BLUE, cellColor(editor));
    }

    @Test
    public void theFrameStripPutsAnotherFrameOfTheFolderOverTheCell() throws Exception {
        PhotoEditorActivity editor = openEditor();
        fillCell(editor, Color.YELLOW);
        tap(editor.findViewById(R.id.btnFrame));
        RecyclerView strip = editor.findViewById(R.id.horizontal_recycler_view);
        // The strip lists the three frames of the folder that was opened; tile 1 is the green one.
        runUntil(() -> strip.getChildCount() == 3);

        tap(strip.getChildAt(1).findViewById(R.id.image_thumb_frame));
        // The frame swap loads asynchronously, so this waits for the corner to change before
        // checking for GREEN; the yellow photo stays under the new frame.
        runUntil(() -> frameShown(editor).getPixel(1, 1) != RED);
        assertEquals(GREEN, frameShown(editor).getPixel(1, 1));
        assertNear(Color.YELLOW, cellColor(editor));
    }

    @Test
    public void theFilterPanelLaysAServerOverlayWithTheOpacityOfItsBar() throws Exception {
        PhotoEditorActivity editor = openEditor();
        ImageView overlay = editor.findViewById(R.id.photo_filter_overlay);
        tap(editor.findViewById(R.id.btnFilter));
        ViewGroup filters = editor.findViewById(R.id.listFilter);
        // The filter list holds one entry, and the click goes to the second child of that entry.
        runUntil(() -> filters.getChildCount() == 1);
        ((ViewGroup) filters.getChildAt(0)).getChildAt(1).performClick();
        // The overlay image arrives asynchronously, so this waits until the view shows a bitmap.
        runUntil(() -> shown(overlay) != null);
        assertEquals(ORANGE, shown(overlay).getPixel(5, 5));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The bar opens at 25 %.
        assertEquals(63, overlay.getImageAlpha());
        ((SeekBar) editor.findViewById(R.id.seekBarAlphaFilter)).setProgress(40);
        // 63 and 102 are 255 times 25% and 40% with the fraction dropped: 63.75 becomes 63, and
        // 102 is exact.
        assertEquals(102, overlay.getImageAlpha());

        // Apply keeps the overlay. After the panel is reopened, Original hides it with GONE, and
        // Cancel brings back the applied overlay with its orange pixels.
        tap(editor.findViewById(R.id.filterApply));
        tap(editor.findViewById(R.id.btnFilter));
        tap(editor.findViewById(R.id.filterOriginal));
        assertEquals(View.GONE, overlay.getVisibility());
        tap(editor.findViewById(R.id.filterCancel));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(ORANGE, shown(overlay).getPixel(5, 5));
    }

    @Test
    public void saveWritesTheFrameOverThePhotoAndTheSavedScreenSharesIt() throws Exception {
        PhotoEditorActivity editor = openEditor();
        fillCell(editor, Color.YELLOW);
        // Share saves the picture first; the path is storageRoot followed by PictureN.jpg, and the
        // saved JPEG has the red frame near its corner and the yellow photo at its centre.
        tap(editor.findViewById(R.id.btnShare));
        Intent toSaved = nextStarted(editor);
        String path = toSaved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        assertTrue(path.matches(AppConfig.storageRoot + "Picture\\d+\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNear(RED, saved.getPixel(5, 5));
        assertNear(Color.YELLOW, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));

        SavedPhotoActivity screen = Robolectric.buildActivity(SavedPhotoActivity.class, toSaved).setup().get();
        // The first visit asks for a rating.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // The path label is the saved path with "mnt/" removed, formatted through pc_title_path.
        assertEquals(screen.getString(R.string.pc_title_path, path.replace("mnt/", "")),
                ((TextView) screen.findViewById(R.id.text_save_path)).getText().toString());
        ImageView picture = screen.findViewById(R.id.image_photo_saved);
        // Glide loads asynchronously, so this waits until the current drawable is a
        // GlideBitmapDrawable before reading its bitmap.
        runUntil(() -> picture.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        Bitmap shown = ((GlideBitmapDrawable) picture.getDrawable().getCurrent()).getBitmap();
        assertNear(Color.YELLOW, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        Uri file = Uri.fromFile(new File(path));
        tap(screen.findViewById(R.id.btnShareMessageDefault));
        // With no messaging app installed in this test, the default share button only shows a
        // toast.
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());
        // Tapping the picture starts an ACTION_VIEW intent on the saved file's URI.
        tap(picture);
        Intent view = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(file, view.getData());

        // Home restarts HomeActivity with NEW_TASK and CLEAR_TASK and finishes the saved screen.
        tap(screen.findViewById(R.id.btnHome));
        Intent home = nextStarted(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backClosesTheBottomToolsThenAsksAndSaveSavesAndDiscardGoesToTheMenu() throws Exception {
        PhotoEditorActivity editor = openEditor();
        fillCell(editor, Color.YELLOW);
        // Counts the dialogs shown so far, so the check can prove the first back opens none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The first back, with the bottom tools showing, only hides them; idle lets the hide run.
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, editor.findViewById(R.id.layoutTools).getVisibility());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The second back asks through a dialog; its save button starts SavedPhotoActivity.
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btnsave).performClick();
        assertEquals(SavedPhotoActivity.class.getName(), nextStarted(editor).getComponent().getClassName());

        // The same dialog's discard goes back to the menu with CLEAR_TOP and SINGLE_TOP, and
        // finishes the editor.
        ask.findViewById(R.id.btndiscard).performClick();
        Intent toMenu = shadowOf(editor).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), toMenu.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, toMenu.getFlags());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void photoFramesWaitsForStorageThenATwoCellFrameOpensSideBySideAndOfflineCloses() throws Exception {
        openFrames(1);
        // With storage writes denied, a tap asks for the permission under request code 1212
        // instead of downloading; the grant and the callback are done by hand so the download of
        // tile 1 goes on, saved as .image_2.png.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoFrameActivity frames = Robolectric.buildActivity(PhotoFrameActivity.class, toFrames).setup().get();
        GridView grid = frames.findViewById(R.id.grid_photo_Frames);
        runUntil(() -> grid.getChildCount() == 2);
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertEquals(1212, shadowOf(frames).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        frames.onRequestPermissionsResult(1212, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
        runUntil(frames::isFinishing);
        assertEquals(new File(frames.getFilesDir(), ".image_2.png").getPath(),
                shadowOf(frames).getResultIntent().getStringExtra("BUNDLE_KEY_FRAME_PATH"));
        // The second frame opens with two cells at the same Y, the second to the right of the
        // first, so the cells sit side by side.
        List<CollageItemContainer> cells = cells(openEditor(shadowOf(frames).getResultIntent()));
        assertEquals(2, cells.size());
        assertEquals(cells.get(0).getY(), cells.get(1).getY(), 0);
        assertTrue(cells.get(1).getX() > cells.get(0).getX());

        // With the device offline, setup alone shows the no-network toast and finishes PhotoFrame.
        Connectivity.setOnline(false);
        PhotoFrameActivity offline = Robolectric.buildActivity(PhotoFrameActivity.class, toFrames).setup().get();
        assertEquals(offline.getString(R.string.pc_message_not_connect_network), ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void photoFramesKeepsItsGridWhenItsPageIsRebuiltOrTheScreenRecreated() throws Exception {
        openFrames(1);
        ActivityController<PhotoFrameActivity> screen = Robolectric.buildActivity(PhotoFrameActivity.class, toFrames).setup();
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        Fragment page = fragments.findFragmentById(R.id.pager_frames);
        // Detaching and attaching the page fragment rebuilds its view, and the rebuilt grid must
        // get its adapter back.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        assertNotNull(((GridView) screen.get().findViewById(R.id.grid_photo_Frames)).getAdapter());

        // After a full recreate, the new grid still fills, and a tap still downloads and returns
        // the second frame.
        PhotoFrameActivity frames = screen.recreate().get();
        GridView grid = frames.findViewById(R.id.grid_photo_Frames);
        runUntil(() -> grid.getChildCount() == 2);
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        runUntil(frames::isFinishing);
        assertEquals(new File(frames.getFilesDir(), ".image_2.png").getPath(),
                shadowOf(frames).getResultIntent().getStringExtra("BUNDLE_KEY_FRAME_PATH"));
    }

    @Test
    public void theSavedScreenSendsTheFileToAnInstalledAppOrOpensTheStore() throws Exception {
        String path = photo(Color.YELLOW);
        SavedPhotoActivity screen = Robolectric.buildActivity(SavedPhotoActivity.class,
                new Intent().putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", path)).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        Uri file = Uri.fromFile(new File(path));
        // Registering an activity with a launcher filter under that package makes the package
        // manager report the app as installed.
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(whatsApp, launcher);

        // The default share button now sends to that package directly, with the file URI as
        // EXTRA_STREAM.
        tap(screen.findViewById(R.id.btnShareMessageDefault));
        Intent send = nextStarted(screen);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(file, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The second button wraps its send in a chooser, so the package and stream are read from
        // EXTRA_INTENT.
        tap(screen.findViewById(R.id.btnShareGooglePlus));
        send = nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.apps.plus", send.getPackage());
        assertEquals(file, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // With no app taking the JPEG, More opens the app's store page.
        tap(screen.findViewById(R.id.btnShareMessageMore));
        assertEquals("market", nextStarted(screen).getData().getScheme());
    }
}
