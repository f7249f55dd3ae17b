/*
 * Exercises PhotoEditorActivity as Menu opens it. openPickerFromMenu clicks a Menu control and
 * checks the request sent to the image picker. answerPicker feeds the picker's result back to Menu
 * and builds the editor from the intent Menu then starts. Each test then drives the editor with
 * taps, touches and seek bars. Photos are small two-colour PNGs in a temporary folder, so a pixel
 * read after a flip, turn or save shows where each half went. Bitmap and server image loads finish
 * on other threads, so steps that depend on them wait through runUntil. Native graphics mode makes
 * drawing and pixel reads real.
 */
package shivaji.maharaj.photo.frame.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shivaji.maharaj.photo.frame.editor.Jobs.cells;
import static shivaji.maharaj.photo.frame.editor.Jobs.nextStarted;
import static shivaji.maharaj.photo.frame.editor.Jobs.openMenu;
import static shivaji.maharaj.photo.frame.editor.Jobs.runUntil;
import static shivaji.maharaj.photo.frame.editor.Jobs.shown;
import static shivaji.xiaopo.flying.Touches.hold;
import static shivaji.xiaopo.flying.Touches.tap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.Jobs;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.model.ViewTransform;
import shivaji.maharaj.photo.frame.editor.ui.activity.MenuActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.PickImageExtendsActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.SavedPhotoActivity;
import shivaji.maharaj.photo.frame.editor.ui.customview.CollageItemContainer;
import shivaji.maharaj.photo.frame.editor.ui.display.ScreenSize;
import shivaji.maharaj.photo.frame.editor.ui.layout.FrameGridLayout;
import shivaji.maharaj.photo.frame.editor.ServedPhone;
import shivaji.xiaopo.flying.Touches;

/**
 * The editor from Menu's Collage and Edit photo controls, with the content stand-in serving: the
 * collage's cells, its layout, border and background panels, a cell's moves and the save; the
 * single photo's flips and turns, its overlay, the save and the hand-over to the effects screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorTest {
    @Rule
    public ServedPhone phone = new ServedPhone();
    /**
     * Holds each photo file written for a test; JUnit deletes the folder afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // A 120 x 90 photo, left half one colour, right half the other.
    private String photo(int left, int right) throws IOException {
        // Jobs.photo with two colours paints columns 0 to 59 left and 60 to 119 right; at x = 60,
        // 60 * 2 / 120 = 1 picks the right colour.
        return Jobs.photo(File.createTempFile("photo", ".png", tmp.getRoot()), 120, 90, Bitmap.CompressFormat.PNG, left, right);
    }

    // A touch of a finger at each x, y of the view, as its own event.
    private static void touch(View view, int action, float... xy) {
        // Idling after dispatch lets anything the view posted while handling the event run before
        // the test reads the result.
        view.dispatchTouchEvent(Touches.touch(action, xy));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Home's Frames, then Menu's Collage or Edit photo control: Menu, having asked the picker.
    private static MenuActivity openPickerFromMenu(int control, int action) {
        // openMenu goes through Home's Frames button, so Menu is built from the intent Home
        // started.
        MenuActivity menu = openMenu();
        menu.findViewById(control).performClick();
        // peek leaves the request queued, so answerPicker can still take it and reply to it.
        ShadowActivity.IntentForResult pick = shadowOf(menu).peekNextStartedActivityForResult();
        assertEquals(PickImageExtendsActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker request uses code 110, KEY_ACTION 0 for Collage or 1 for Edit photo, and
        // between 1 and 9 images.
        assertEquals(110, pick.requestCode);
        assertEquals(action, pick.intent.getIntExtra("KEY_ACTION", -1));
        assertEquals(9, pick.intent.getIntExtra("KEY_LIMIT_MAX_IMAGE", -1));
        assertEquals(1, pick.intent.getIntExtra("KEY_LIMIT_MIN_IMAGE", -1));
        return menu;
    }

    // The picker answers Menu; returns the editor Menu opens.
    private static PhotoEditorActivity answerPicker(MenuActivity menu, Intent result) {
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        // receiveResult passes RESULT_OK and the picker's data to Menu's result handling, which
        // then starts the editor.
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, result);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        shadowOf(menu).clearNextStartedActivities();
        // The editor is ready once getMainMenu is non-null, that is, once its tools are built.
        runUntil(() -> editor.getMainMenu() != null);
        return editor;
    }

    /**
     * Each photo gets a white right half, so each cell shows its given colour at the left; RED,
     * for example, is red at pixel 0, 0.
     */
    private PhotoEditorActivity openCollage(int... colors) throws Exception {
        MenuActivity menu = openPickerFromMenu(R.id.btn_collage, 0);
        ArrayList<String> photos = new ArrayList<>();
        for (int color : colors) {
            photos.add(photo(color, Color.WHITE));
        }
        return answerPicker(menu, new Intent().putStringArrayListExtra("KEY_DATA_RESULT", photos));
    }

    // The cells sit in the boxes of layout id for three photos on the square collage.
    private static void assertLayout(PhotoEditorActivity editor, int id) {
        // The expected boxes come from FrameGridLayout for a square of screen width, the same size
        // the saved collage has.
        ArrayList<ViewTransform> boxes = new FrameGridLayout(ScreenSize.screenWidth, ScreenSize.screenWidth).createThreeFrameLayout(id);
        List<CollageItemContainer> cells = cells(editor.findViewById(R.id.managerCollage));
        assertEquals(boxes.size(), cells.size());
        for (int i = 0; i < boxes.size(); i++) {
            ViewTransform tag = (ViewTransform) cells.get(i).getTag();
            assertEquals(boxes.get(i).getX(), tag.getX(), 0.01f);
            assertEquals(boxes.get(i).getY(), tag.getY(), 0.01f);
            assertEquals(boxes.get(i).getWidth(), tag.getWidth(), 0.01f);
        }
    }

    @Test
    public void aCollageOfThreeSwitchesLayoutAndTakesTheBorderValues() throws Exception {
        PhotoEditorActivity editor = openCollage(Color.RED, Color.GREEN, Color.BLUE);
        ManagerCollage collage = editor.findViewById(R.id.managerCollage);
        assertLayout(editor, 1);
        // The first cell shows the red photo's left pixel, so cells follow the order of the picked
        // photos.
        int red = ((BitmapDrawable) cells(collage).get(0).getImageViewCollage().getDrawable()).getBitmap().getPixel(0, 0);
        assertEquals(Color.RED, red);

        tap(editor.findViewById(R.id.btnLayout));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutListLayout).getVisibility());
        // The thumbnails are built in the background and come in all at once.
        runUntil(() -> ((ViewGroup) editor.findViewById(R.id.listLayout)).getChildCount() > 0);
        ViewGroup thumbs = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.listLayout)).getChildAt(0);
        // A thumbnail per layout of three photos; the last sets the last id.
        int last = editor.getAssets().list("layout/3").length;
        // There is one thumbnail per file under layout/3; with five files, the last thumbnail, at
        // index 4, selects layout 5.
        assertEquals(last, thumbs.getChildCount());
        thumbs.getChildAt(last - 1).performClick();
        // The wait is needed because getIndexDefineCollage changes only once the new layout is
        // applied; thumbnail index 1 then gives id 2, so ids run one above the thumbnail index.
        runUntil(() -> collage.getIndexDefineCollage() == last);
        assertLayout(editor, last);
        thumbs.getChildAt(1).performClick();
        runUntil(() -> collage.getIndexDefineCollage() == 2);
        assertLayout(editor, 2);

        tap(editor.findViewById(R.id.btnBorder));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutBorder).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seekBarCornerBorder)).setProgress(20);
        ((SeekBar) editor.findViewById(R.id.seekBarSpaceBorder)).setProgress(15);
        ((SeekBar) editor.findViewById(R.id.seekBarSizeBorder)).setProgress(80);
        // Progress 80 on the size bar scales the whole collage to 0.8 in x.
        assertEquals(0.8f, collage.getScaleX(), 0.001f);
        for (CollageItemContainer cell : cells(collage)) {
            ViewTransform box = (ViewTransform) cell.getTag();
            // Corner progress 20 becomes each cell's radius unchanged.
            assertEquals(20, cell.getRadius(), 0f);
            // Each edge gives its share of the space (getOffsetY is the left factor).
            assertEquals(box.getX() + box.getLeftFactor() * 15, cell.getRealPx(), 0.01f);
        }
    }

    // The views of a class under a view, in drawing order.
    private static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        // Depth-first with the parent before its children, so indices follow the order views
        // appear in the tree.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * The background must already hold a BitmapDrawable, or the cast fails; callers first wait for
     * that or for a known pixel.
     */
    private static int backgroundPixel(PhotoEditorActivity editor) {
        return ((BitmapDrawable) editor.findViewById(R.id.viewBackgroundCollage).getBackground()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void theLayoutPanelOpensWhileItsLayoutsAreStillLoading() throws Exception {
        MenuActivity menu = openPickerFromMenu(R.id.btn_collage, 0);
        // The result reaches Menu first, so the editor intent is queued before the paused executor
        // is installed.
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("KEY_DATA_RESULT", new ArrayList<>(Arrays.asList(photo(Color.RED, Color.WHITE)))));
        // The editor's background tasks wait their turn: its own loading runs, the layout list's waits.
        PausedExecutorService tasks = new PausedExecutorService();
        // From here on, AsyncTasks queue on the paused executor instead of running, so runNext and
        // runAll decide when each one runs.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        tasks.runNext();
        // Idling delivers the finished task's result on the main thread, so the editor is usable
        // before the layout button is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        tap(editor.findViewById(R.id.btnLayout));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutListLayout).getVisibility());
        // The panel is already visible before runAll lets the layout list's task finish, which is
        // the case under test.
        tasks.runAll();
        ViewGroup list = editor.findViewById(R.id.listLayout);
        runUntil(() -> list.getChildCount() > 0);
        // With one photo, the panel lists the files under layout/1.
        assertEquals(editor.getAssets().list("layout/1").length, ((ViewGroup) list.getChildAt(0)).getChildCount());
    }

    @Test
    public void theBackgroundPanelSetsAPaletteColourAPickedColourAServerImageOrAPhoto() throws Exception {
        PhotoEditorActivity editor = openCollage(Color.RED, Color.GREEN);
        ManagerCollage collage = editor.findViewById(R.id.managerCollage);
        View background = editor.findViewById(R.id.viewBackgroundCollage);
        tap(editor.findViewById(R.id.btnBackground));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_background).getVisibility());
        RecyclerView colours = editor.findViewById(R.id.recycle_list_color);
        RecyclerView images = editor.findViewById(R.id.recycle_list_bkg);
        // Waits for at least three colour tiles and two image tiles, because the test taps colour
        // index 2 and image index 1.
        runUntil(() -> colours.getChildCount() > 2 && images.getChildCount() > 1);

        tap(colours.getChildAt(2).findViewById(R.id.view_color));
        // Palette entries are hex without the leading '#', so one is prepended before parsing; the
        // colour must land on the view and in the collage.
        assertEquals(Color.parseColor("#" + AppConfig.colorPalette[2]), ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(Color.parseColor("#" + AppConfig.colorPalette[2]), collage.getBackgroundColorCollage());

        // The first tile opens the colour picker; its red bar moved, OK applies the colour.
        tap(colours.getChildAt(0).findViewById(R.id.view_color));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // find returns seek bars and buttons in tree order; the second bar at 200, with the others
        // left at 0, gives rgb(200, 0, 0), and the first button confirms.
        find(picker, SeekBar.class, new ArrayList<>()).get(1).setProgress(200);
        find(picker, Button.class, new ArrayList<>()).get(0).performClick();
        assertEquals(Color.rgb(200, 0, 0), ((ColorDrawable) background.getBackground()).getColor());

        // A server image, tiled.
        tap(images.getChildAt(1).findViewById(R.id.image_background));
        // The expected pixel is read from the server's own file, so the image shown must match
        // what was served.
        Bitmap served = Jobs.served("uploads/bg/background1.png");
        runUntil(() -> background.getBackground() instanceof BitmapDrawable);
        assertEquals(served.getPixel(1, 1), backgroundPixel(editor));
        assertEquals(served.getPixel(1, 1), collage.getBackgroundBitmapCollage().getPixel(1, 1));

        // Blur: the first image tile asks the picker for a photo, which becomes the background.
        tap(images.getChildAt(0).findViewById(R.id.image_background));
        // The background tile asks the picker for a single photo, action 1, under the same request
        // code 110 that Menu uses.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(110, pick.requestCode);
        assertEquals(1, pick.intent.getIntExtra("KEY_ACTION", -1));
        // A fully blue photo makes every pixel of the result blue, so one pixel is enough to
        // detect the update, and the result is screen width wide.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_PATH_IMAGE_RESULT", photo(Color.BLUE, Color.BLUE)));
        runUntil(() -> backgroundPixel(editor) == Color.BLUE);
        assertEquals(ScreenSize.screenWidth, collage.getBackgroundBitmapCollage().getWidth());
        assertEquals(Color.BLUE, collage.getBackgroundBitmapCollage().getPixel(1, 1));
    }

    /**
     * Index 0 of the nine values is the x scale and index 2 is the x translation.
     */
    private static float[] matrix(CollageItemContainer cell) {
        float[] values = new float[9];
        cell.getImageViewCollage().getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void aCellIsSelectedMovedZoomedFlippedAndRotatedAndTheCollageSaved() throws Exception {
        PhotoEditorActivity editor = openCollage(Color.RED, Color.GREEN, Color.BLUE);
        ManagerCollage collage = editor.findViewById(R.id.managerCollage);
        CollageItemContainer cell = cells(collage).get(0);
        View image = cell.getImageViewCollage();
        // Pressing on the cell's image selects that cell and shows the cell tools.
        touch(image, MotionEvent.ACTION_DOWN, 30, 30);
        assertEquals(cell, collage.getCollageItemContainerIsSelected());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutTools).getVisibility());
        // A drag to the left moves the photo within the cell.
        touch(image, MotionEvent.ACTION_MOVE, 10, 30);
        touch(image, MotionEvent.ACTION_UP, 10, 30);
        // The drag from x 30 to 10 shifts the image matrix's x translation by -20.
        assertEquals(-20, matrix(cell)[2], 0.01f);

        // Zoom in while held.
        hold(editor.findViewById(R.id.btnZoomIn), 100);
        // zoomed, the x scale after holding the zoom button, is the baseline the pinch below must
        // double.
        float zoomed = matrix(cell)[0];
        assertTrue(zoomed > 1.05f);

        // Two fingers spreading from 20 to 40 px apart double the zoom, which stays when one
        // finger lifts first and the other moves on.
        touch(image, MotionEvent.ACTION_DOWN, 30, 30);
        // Touches.second marks the action as the second pointer's; the fingers start at x 30 and
        // 50 and spread to 20 and 60, a ratio of 40 / 20 = 2.
        touch(image, Touches.second(MotionEvent.ACTION_POINTER_DOWN), 30, 30, 50, 30);
        touch(image, MotionEvent.ACTION_MOVE, 20, 30, 60, 30);
        touch(image, Touches.second(MotionEvent.ACTION_POINTER_UP), 20, 30, 60, 30);
        // After the second finger lifts, the remaining one moves on; the scale must stay 2 *
        // zoomed and not jump.
        touch(image, MotionEvent.ACTION_MOVE, 25, 30);
        touch(image, MotionEvent.ACTION_UP, 25, 30);
        assertEquals(2 * zoomed, matrix(cell)[0], 0.01f);

        // Flip: the photo's white right half comes to the left. Rotate: 120 x 90 turns to 90 x 120.
        Bitmap before = cell.getImageViewCollage().getBitmapOrigin();
        // before keeps the bitmap from before the flip; the bitmap is read again after each tap,
        // and the turn's check compares the new one with before's sides.
        assertEquals(Color.RED, before.getPixel(0, 0));
        tap(editor.findViewById(R.id.btnFlipH));
        assertEquals(Color.WHITE, cell.getImageViewCollage().getBitmapOrigin().getPixel(0, 0));
        tap(editor.findViewById(R.id.btnRotateL));
        assertEquals(before.getHeight(), cell.getImageViewCollage().getBitmapOrigin().getWidth());
        assertEquals(before.getWidth(), cell.getImageViewCollage().getBitmapOrigin().getHeight());

        // Apply closes the cell tools, which lifts the other cells' dimming, then Save.
        tap(editor.findViewById(R.id.toolsApply));
        // Apply must close the cell tools before Save is tapped.
        assertEquals(View.GONE, editor.findViewById(R.id.layoutTools).getVisibility());
        tap(editor.findViewById(R.id.btnShare));
        // The save completes through the looper, so nextStarted turns it until SavedPhotoActivity
        // is started.
        Intent saved = nextStarted(editor);
        assertEquals(SavedPhotoActivity.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // The file lies under the app's storage root in a path starting with Picture, and the
        // picture is square at screen width.
        assertTrue(file.getPath().startsWith(AppConfig.storageRoot + "Picture"));
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        assertEquals(ScreenSize.screenWidth, picture.getWidth());
        assertEquals(ScreenSize.screenWidth, picture.getHeight());
        // The middle cell's green photo is in the picture where the cell is.
        CollageItemContainer middle = cells(collage).get(1);
        // Samples 5 px inside the middle cell's left edge at half its height; green above 200 with
        // red below 60 tells the green photo apart from white and from red.
        int green = picture.getPixel((int) middle.getRealPx() + 5, (int) middle.getRealPy() + middle.getHeight() / 2);
        assertTrue(Color.green(green) > 200 && Color.red(green) < 60);
    }

    // Menu's Edit photo control, the picker answering with one photo: the editor showing it.
    @Test
    public void aPhotoIsFlippedRotatedOverlaidSavedAndHandedToTheEffects() throws Exception {
        // Action 1 here, against 0 for Collage.
        MenuActivity menu = openPickerFromMenu(R.id.btn_edit_photo, 1);
        PhotoEditorActivity editor = answerPicker(menu, new Intent().putExtra("KEY_PATH_IMAGE_RESULT", photo(Color.RED, Color.WHITE)));
        View main = editor.findViewById(R.id.photo_main);
        runUntil(() -> shown(main) != null);
        // The shown bitmap keeps the photo's 120 px width; its left pixel is checked by channel
        // ranges rather than exact colour.
        assertEquals(120, shown(main).getWidth());
        assertTrue(Color.red(shown(main).getPixel(0, 0)) > 200 && Color.green(shown(main).getPixel(0, 0)) < 50);

        // A touch on the photo brings the tools.
        tap(editor.findViewById(R.id.layout_zoom_photo));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutTools).getVisibility());
        tap(editor.findViewById(R.id.btnFlipH));
        // After the horizontal flip the white half is on the left, so green above 200 at 0, 0
        // marks the flip as done, since the red half has almost no green.
        runUntil(() -> Color.green(shown(main).getPixel(0, 0)) > 200);
        tap(editor.findViewById(R.id.btnRotate360));
        // The turn is done once the width reads 90; the height must then be 120.
        runUntil(() -> shown(main).getWidth() == 90);
        assertEquals(120, shown(main).getHeight());

        // The first overlay, from the server, laid over the photo at its size.
        tap(editor.findViewById(R.id.btnFilter));
        ViewGroup list = editor.findViewById(R.id.listFilter);
        runUntil(() -> list.getChildCount() > 0);
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        // Pixel 45, 60, the centre of the 90 x 120 overlay, is compared with pixel 32, 32 of the
        // served filter image, so the overlay matches the turned photo's size.
        View overlay = editor.findViewById(R.id.photo_filter_overlay);
        Bitmap filter = Jobs.served("uploads/filter/filter1.png");
        runUntil(() -> shown(overlay).getPixel(45, 60) == filter.getPixel(32, 32));
        assertEquals(90, shown(overlay).getWidth());

        tap(editor.findViewById(R.id.btnShare));
        Intent saved = nextStarted(editor);
        assertEquals(SavedPhotoActivity.class.getName(), saved.getComponent().getClassName());
        // The photo as turned, its white corner tinted by the overlay.
        Bitmap picture = BitmapFactory.decodeFile(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // The saved picture keeps the turn, 90 wide and 120 high.
        assertEquals(90, picture.getWidth());
        assertEquals(120, picture.getHeight());
        // Plain white has green 255, so green under 230 shows the overlay blended in, while red
        // over 240 rules out the red half.
        assertTrue(Color.red(picture.getPixel(2, 2)) > 240 && Color.green(picture.getPixel(2, 2)) < 230);

        // Effect hands the transformed photo to the effects screen.
        tap(editor.findViewById(R.id.btnEffect));
        // The hand-over is awaited with peek before the request is taken with get.
        runUntil(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult effects = shadowOf(editor).getNextStartedActivityForResult();
        // 112 is the request code for effects; the handed path is the fixed .tmp_photo.jpg under
        // the image directory, and its width of 90 shows the turned photo was written.
        assertEquals(112, effects.requestCode);
        String handed = effects.intent.getStringExtra("PHOTO_APPLY_FILTER_PATH");
        assertEquals(AppConfig.imageDir + ".tmp_photo.jpg", handed);
        assertEquals(90, BitmapFactory.decodeFile(handed).getWidth());
    }
}
