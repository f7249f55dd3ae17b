/*
 * Robolectric tests for the saved-pictures gallery, the detail pager behind it, and the pager's
 * delete, edit, wallpaper, share and back actions. clear() runs around every test: it resets
 * PhotoGalleryActivity.isFileChanged, removes a plain file sitting where the folder belongs, and
 * deletes the files in the folder; setUp also recreates the folder and re-arms the click debounce.
 * Pictures are real 64×64 PNG files saved under whatever name the test gives, so only the
 * extension decides what the gallery lists. openDetail turns a grid tap, captured as an intent,
 * into a live detail activity.
 */
package shivaji.maharaj.photo.frame.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.Jobs;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.ServedPhone;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoDetailActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoGalleryActivity;
import shivaji.maharaj.photo.frame.editor.ui.options.AppMode;

/**
 * My creations: the gallery of the pictures saved under AppConfig.storageRoot (a relative path, so
 * under the tests' working directory), the detail pager behind it and its way into the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryJobsTest {
    @Rule
    public ServedPhone phone = new ServedPhone();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder the gallery lists; it is shared with the app's saves and with every test in this
     * class.
     */
    private final File root = new File(AppConfig.storageRoot);

    @Before
    public void setUp() {
        // clear() runs first so that files left by an earlier test are removed; mkdirs comes after
        // it because clear deletes root when root is a plain file.
        clear();
        root.mkdirs();
        // ButterKnife's debounce is static and re-armed by a post, which a test may leave unrun.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void clear() {
        // The static flag is shared across activities, so it is reset to keep one test's delete
        // from triggering another test's reload.
        PhotoGalleryActivity.isFileChanged = false;
        if (root.isFile()) {
            root.delete();
        }
        // listFiles returns null when root is missing or not a folder, hence the null check; only
        // plain files are deleted, so subfolders stay.
        File[] files = root.listFiles(File::isFile);
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    private File picture(String name, int color) throws IOException {
        // PNG data is written whatever the extension, so names such as .jpg or .gif only test the
        // gallery's name filter.
        return new File(Jobs.photo(new File(root, name), 64, 64, Bitmap.CompressFormat.PNG, color));
    }

    // The loader lists on its own thread and hands the grid over through the main looper.
    private static GridView settle(Activity gallery) {
        GridView grid = gallery.findViewById(R.id.grid_gallery_photo);
        Jobs.runUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    private static List<String> items(GridView grid) {
        List<String> names = new ArrayList<>();
        // Each adapter item is a File; only the names are collected, so comparisons do not depend
        // on absolute paths.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((File) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    // Opens the gallery and taps the cell at position: the detail screen the tap starts.
    private PhotoDetailActivity openDetail(ActivityController<PhotoGalleryActivity> gallery, int position) {
        // Setup happens here, so the controller passed in must not have been set up yet; the tap
        // must start PhotoDetailActivity, whose intent is then built into a live activity.
        GridView grid = settle(gallery.setup().get());
        grid.performItemClick(grid.getChildAt(position), position, 0);
        Intent detail = shadowOf(gallery.get()).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoDetailActivity.class, detail).setup().get();
    }

    @Test
    public void theGalleryListsThePicturesAndATapOpensTheDetailAtThatPicture() throws Exception {
        // Six files: four with picture extensions, plus a .txt and a .webp that the gallery must
        // leave out.
        picture("Picture1.jpg", Color.RED);
        picture("Picture2.png", Color.GREEN);
        picture("Picture3.gif", Color.BLUE);
        picture("Picture4.jpeg", Color.YELLOW);
        picture("notes.txt", Color.BLACK);
        picture("Picture5.webp", Color.BLACK);
        ActivityController<PhotoGalleryActivity> gallery = Robolectric.buildActivity(PhotoGalleryActivity.class);
        PhotoDetailActivity detail = openDetail(gallery, 2);

        // The grid keeps the four pictures in the reverse of the folder's listing order.
        List<String> expected = new ArrayList<>();
        // The expectation comes from listFiles so it does not depend on the file system's order:
        // each name is inserted at the front, which reverses the listing, then the two skipped
        // names are removed.
        for (File file : root.listFiles()) {
            if (file.isFile()) {
                expected.add(0, file.getName());
            }
        }
        expected.removeAll(Arrays.asList("notes.txt", "Picture5.webp"));
        GridView grid = gallery.get().findViewById(R.id.grid_gallery_photo);
        assertEquals(expected, items(grid));
        assertEquals(View.GONE, gallery.get().findViewById(R.id.relative_no_photo).getVisibility());

        ViewPager pager = detail.findViewById(R.id.pager_photo);
        // The pager holds the same four pictures and opens on position 2, the one tapped.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());

        gallery.get().findViewById(R.id.image_back).performClick();
        assertTrue(gallery.get().isFinishing());
    }

    @Test
    public void deleteRemovesThePageShownAndTheGalleryReloadsOnReturn() throws Exception {
        picture("Picture1.jpg", Color.RED);
        picture("Picture2.jpg", Color.GREEN);
        ActivityController<PhotoGalleryActivity> gallery = Robolectric.buildActivity(PhotoGalleryActivity.class);
        // The order is read from the grid rather than assumed from the names, because listing
        // order depends on the file system.
        PhotoDetailActivity detail = openDetail(gallery, 0);
        List<String> shown = items(settle(gallery.get()));
        String first = shown.get(0);
        String second = shown.get(1);

        ViewPager pager = detail.findViewById(R.id.pager_photo);
        // Deleting on page 1 removes only that file, cuts the pager to one page and sets the flag
        // the gallery checks.
        pager.setCurrentItem(1);
        detail.findViewById(R.id.image_delete_photo).performClick();
        assertFalse(new File(root, second).exists());
        assertTrue(new File(root, first).exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(PhotoGalleryActivity.isFileChanged);

        // Pausing then resuming lets the gallery see the flag, reload in the background and clear
        // the flag; the wait covers the reload.
        gallery.pause().resume();
        GridView grid = gallery.get().findViewById(R.id.grid_gallery_photo);
        Jobs.runUntil(() -> grid.getAdapter().getCount() == 1);
        assertEquals(Collections.singletonList(first), items(grid));
        assertFalse(PhotoGalleryActivity.isFileChanged);
    }

    @Test
    public void editOpensTheEditorOnThePictureShownInSinglePhotoMode() throws Exception {
        picture("Picture1.jpg", Color.RED);
        picture("Picture2.jpg", Color.GREEN);
        ActivityController<PhotoGalleryActivity> gallery = Robolectric.buildActivity(PhotoGalleryActivity.class);
        PhotoDetailActivity detail = openDetail(gallery, 0);
        String second = items(settle(gallery.get())).get(1);

        ((ViewPager) detail.findViewById(R.id.pager_photo)).setCurrentItem(1);
        detail.findViewById(R.id.image_edit_photo).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the absolute path of the picture on the current page, and the
        // single-photo mode PHOTO_EDITOR.
        assertEquals(new File(root, second).getAbsolutePath(), edit.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        assertEquals(AppMode.PHOTO_EDITOR, edit.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));

        // The editor shows that picture: red for Picture1, green for Picture2.
        Bitmap photo = Jobs.shown(Jobs.openEditor(edit).findViewById(R.id.photo_main));
        int centre = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        // Which name comes second depends on the listing, so the expected colour follows it: for
        // Picture1, red must be above 200 and green not, and for Picture2 the reverse.
        boolean red = second.equals("Picture1.jpg");
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 == red && Color.green(centre) > 200 != red);
    }

    // Decoding a file under native graphics needs java.io opened to Robolectric, which the build's
    // JVM flags don't do; the legacy bitmaps record the file they were decoded from instead.
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void setAsWallpaperSetsThePictureShown() throws Exception {
        File photo = picture("Picture1.jpg", Color.RED);
        PhotoDetailActivity detail = openDetail(Robolectric.buildActivity(PhotoGalleryActivity.class), 0);

        detail.findViewById(R.id.image_set_wallpaper).performClick();
        // The wallpaper bitmap is checked by the path it was decoded from, so a match shows the
        // file of the shown picture was used.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(photo.getAbsolutePath(), shadowOf(wallpaper).getCreatedFromPath());
    }

    @Test
    public void shareSendsThePictureShownAndBackCloses() throws Exception {
        File photo = picture("Picture1.jpg", Color.RED);
        // Registers a receiver for image/jpeg sends so the share intent has somewhere to go.
        Jobs.install(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), "com.example.sharer");
        PhotoDetailActivity detail = openDetail(Robolectric.buildActivity(PhotoGalleryActivity.class), 0);

        detail.findViewById(R.id.image_share_photo).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps ACTION_SEND in a chooser; the inner intent carries the picture's file URI as
        // EXTRA_STREAM.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Uri.fromFile(photo), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // The detail screen's back button finishes it.
        detail.findViewById(R.id.image_back_gallery).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void noPicturesNoFolderOrAFileInItsPlaceShowTheEmptyViewThatAReloadWithPicturesHides() throws Exception {
        picture("notes.txt", Color.BLACK);
        ActivityController<PhotoGalleryActivity> empty = Robolectric.buildActivity(PhotoGalleryActivity.class);
        PhotoGalleryActivity gallery = empty.setup().get();
        // A .txt file alone lists nothing, so the grid is empty and the no-photo view is shown.
        assertEquals(0, settle(gallery).getAdapter().getCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.relative_no_photo).getVisibility());

        // A picture comes and another screen marks the change: the grid reloads on return.
        picture("Picture1.jpg", Color.RED);
        // The flag is set by hand, as the detail screen does after a delete; it is the signal the
        // reload on resume follows.
        PhotoGalleryActivity.isFileChanged = true;
        empty.pause().resume();
        Jobs.runUntil(() -> gallery.<GridView>findViewById(R.id.grid_gallery_photo).getAdapter().getCount() == 1);
        assertEquals(View.GONE, gallery.findViewById(R.id.relative_no_photo).getVisibility());

        // No folder at all: the editors' .IMG folder in it goes too.
        Files.walk(root.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        // Files.walk lists a folder before its contents, so sorting in reverse deletes contents
        // before their folders and root itself ends up gone.
        assertFalse(root.exists());
        PhotoGalleryActivity noFolder = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        assertEquals(0, settle(noFolder).getAdapter().getCount());
        assertEquals(View.VISIBLE, noFolder.findViewById(R.id.relative_no_photo).getVisibility());

        // A file where the folder should be, which lists as nothing.
        assertTrue(root.createNewFile());
        // clear() removes this plain file after the test through its isFile branch, so later tests
        // get the folder back.
        PhotoGalleryActivity noListing = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        assertEquals(0, settle(noListing).getAdapter().getCount());
        assertEquals(View.VISIBLE, noListing.findViewById(R.id.relative_no_photo).getVisibility());
    }
}
