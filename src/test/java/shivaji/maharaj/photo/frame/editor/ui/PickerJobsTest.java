/*
 * These tests drive PickImageExtendsActivity under Robolectric against pictures that setUp inserts
 * into MediaStore. The map of files links each name used in setUp to the real file the provider
 * chose, and every helper reads from it. Each test first builds the picker through picker(), which
 * returns once the album grid shows all three folders. The helpers albums and photos read what the
 * two grids show. openAlbum, pick and sortBy click through the screens, so a test opens an album
 * before it picks or reads photos. The camera test instead follows the permission request, the
 * capture intent and the returned result.
 */
package shivaji.maharaj.photo.frame.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shivaji.xiaopo.flying.Touches.tap;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shivaji.maharaj.photo.frame.editor.Jobs;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.ServedPhone;
import shivaji.maharaj.photo.frame.editor.model.ItemInfo;
import shivaji.maharaj.photo.frame.editor.ui.activity.PickImageExtendsActivity;
import shivaji.maharaj.photo.frame.editor.ui.adapter.PhotoGridAdapter;

/**
 * The image picker over the phone's MediaStore: three folders of pictures, inserted through the
 * ContentResolver (Robolectric's media provider picks each file's path, and the test writes it).
 */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {
    @Rule
    public ServedPhone phone = new ServedPhone();
    /**
     * Dividing and multiplying by 1000 drops the milliseconds, so every time set from NOW is a
     * whole second (12345 ms becomes 12000).
     */
    private static final long NOW = System.currentTimeMillis() / 1000 * 1000;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by the name passed to picture(), valued by the file the media provider chose; its file
     * name may differ from the key, which is why names() maps one to the other.
     */
    private final Map<String, File> files = new HashMap<>();

    // Albums city (2 pictures, oldest), party (3) and Beach (1, newest), met in that order. In
    // party: p1 newest and smallest, P2 oldest and largest, p3 between.
    @Before
    public void setUp() throws IOException {
        picture("city", "c1.jpg", 10, 50);
        picture("party", "p1.jpg", 100, 1);
        picture("party", "P2.png", 300, 3);
        picture("party", "p3.gif", 200, 2);
        picture("Beach", "b1.jpg", 10, 60);
        picture("city", "c2.jpeg", 10, 70);
        // Folder times are set only after all pictures are written, because creating a file in a
        // directory updates that directory's time. This leaves Beach newest (1000 s old) and city
        // oldest (3000 s).
        folder("city").setLastModified(NOW - 3000_000);
        folder("party").setLastModified(NOW - 2000_000);
        folder("Beach").setLastModified(NOW - 1000_000);
    }

    /**
     * Inserts a MediaStore row with only a relative path and a display name, then queries the DATA
     * column back to learn where the provider put the file. It writes size zero bytes there and
     * dates the file minutesOld minutes before NOW; 60_000L keeps the product a long, so 70
     * minutes gives 4_200_000 ms.
     */
    private void picture(String folder, String name, int size, int minutesOld) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + folder + "/");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            // Column 0 is DATA, the only column in the projection.
            File file = new File(row.getString(0));
            // The provider gives only a path, so the folder is created here before the bytes are
            // written.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[size]);
            file.setLastModified(NOW - minutesOld * 60_000L);
            files.put(name, file);
        }
    }

    /**
     * Resolves a sibling of the party folder, the directory that holds p1.jpg, so it works only
     * after setUp has made p1.jpg.
     */
    private File folder(String name) {
        return new File(files.get("p1.jpg").getParentFile().getParentFile(), name);
    }

    // The names the picker shows for the pictures made under these names.
    private List<String> names(String... made) {
        List<String> names = new ArrayList<>();
        for (String name : made) {
            names.add(files.get(name).getName());
        }
        return names;
    }

    /**
     * KEY_ACTION is 0 in the multi-pick tests and 1 in the single-pick and camera tests, min is
     * the least number of pictures Done accepts, and the maximum is always 3. Albums appear after
     * setup() returns, so this waits until the grid has one child per folder.
     */
    private PickImageExtendsActivity picker(int action, int min) {
        Intent intent = new Intent(app, PickImageExtendsActivity.class)
                .putExtra("KEY_ACTION", action).putExtra("KEY_LIMIT_MIN_IMAGE", min).putExtra("KEY_LIMIT_MAX_IMAGE", 3);
        PickImageExtendsActivity picker = Robolectric.buildActivity(PickImageExtendsActivity.class, intent).setup().get();
        GridView albums = picker.findViewById(R.id.gridViewAlbum);
        Jobs.runUntil(() -> albums.getChildCount() == 3);
        return picker;
    }

    /**
     * Reads the name label of each laid-out child, in grid order, so it lists only albums that
     * have views.
     */
    private static List<String> albums(Activity picker) {
        GridView grid = picker.findViewById(R.id.gridViewAlbum);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.name_album)).getText().toString());
        }
        return names;
    }

    /**
     * Reads the adapter rather than the children, so it lists every item even if not laid out. It
     * returns an empty list while the detail grid has no adapter.
     */
    private static List<String> photos(Activity picker) {
        GridView grid = picker.findViewById(R.id.gridViewDetailAlbum);
        List<String> names = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            names.add(((ItemInfo) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * Clicks the child at the album's index among the shown names. A name not shown gives index -1
     * and a null child, so the call fails.
     */
    private static void openAlbum(Activity picker, String name) {
        GridView grid = picker.findViewById(R.id.gridViewAlbum);
        grid.getChildAt(albums(picker).indexOf(name)).performClick();
        GridView photos = picker.findViewById(R.id.gridViewDetailAlbum);
        // Waits for the album's photos to load and be laid out before any pick or read.
        Jobs.runUntil(() -> photos.getChildCount() > 0);
    }

    /**
     * The adapter position of the picture's shown name is used as a child index, which holds while
     * every item has a view, as with the three-photo party album. Idling the main looper runs work
     * the click posted before the test asserts.
     */
    private void pick(Activity picker, String made) {
        GridView grid = picker.findViewById(R.id.gridViewDetailAlbum);
        grid.getChildAt(photos(picker).indexOf(files.get(made).getName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Taps sort and picks the choice at index which (name, size, date).
    private static void sortBy(Activity picker, int which, BooleanSupplier done) {
        tap(picker.findViewById(R.id.btnSort));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Position and id are both which, so index 0, 1 or 2 chooses name, size or date.
        dialog.getListView().performItemClick(null, which, which);
        // A re-sort may land later, so this waits for the caller's expected order.
        Jobs.runUntil(done);
    }

    @Test
    public void theAlbumGridShowsOneAlbumPerFolderAndAnAlbumListsItsPhotos() throws Exception {
        PickImageExtendsActivity picker = picker(0, 1);
        // Unsorted, albums follow the order setUp first met each folder.
        assertEquals(Arrays.asList("city", "party", "Beach"), albums(picker));
        GridView grid = picker.findViewById(R.id.gridViewAlbum);
        // The second child is party, and its path label shows the full folder path.
        assertEquals(folder("party").getPath(),
                ((TextView) grid.getChildAt(1).findViewById(R.id.path_album)).getText().toString());

        openAlbum(picker, "party");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layoutDetailAlbum).getVisibility());
        assertEquals("party", ((TextView) picker.findViewById(R.id.txtTitle)).getText().toString());
        // Newest first.
        assertEquals(names("p1.jpg", "p3.gif", "P2.png"), photos(picker));

        // Back closes the album first, then the picker.
        tap(picker.findViewById(R.id.btnBack));
        assertEquals(View.GONE, picker.findViewById(R.id.layoutDetailAlbum).getVisibility());
        assertFalse(picker.isFinishing());
        tap(picker.findViewById(R.id.btnBack));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void albumsAndPhotosSortByNameSizeOrDate() throws Exception {
        PickImageExtendsActivity picker = picker(0, 1);
        // By name, Beach < city < party. By size, largest first: party holds 100+300+200 = 600
        // bytes, city 10+10 = 20, Beach 10. By date, newest folder first: Beach, then party, then
        // city.
        String[][] albumOrders = {{"Beach", "city", "party"}, {"party", "city", "Beach"}, {"Beach", "party", "city"}};
        for (int which = 0; which < 3; which++) {
            List<String> expected = Arrays.asList(albumOrders[which]);
            // expected is a fresh local each pass, so the lambda checks this iteration's order.
            sortBy(picker, which, () -> albums(picker).equals(expected));
            assertEquals(expected, albums(picker));
        }

        openAlbum(picker, "party");
        // Name order puts p1 before P2, so the comparison ignores case (plain String order would
        // put 'P' first). Size is largest first: 300, 200, 100. Date is newest first: 1, 2, 3
        // minutes old.
        String[][] photoOrders = {{"p1.jpg", "P2.png", "p3.gif"}, {"P2.png", "p3.gif", "p1.jpg"}, {"p1.jpg", "p3.gif", "P2.png"}};
        for (int which = 0; which < 3; which++) {
            List<String> expected = names(photoOrders[which]);
            sortBy(picker, which, () -> photos(picker).equals(expected));
            assertEquals(expected, photos(picker));
        }
    }

    // A photo list as the picker makes it for these pictures.
    private ArrayList<ItemInfo> items(String... made) {
        ArrayList<ItemInfo> items = new ArrayList<>();
        for (String name : made) {
            items.add(new ItemInfo(files.get(name).getName(), files.get(name).getPath(), files.get(name).getPath()));
        }
        return items;
    }

    @Test
    public void theAlbumsPhotoGridListsTheListItIsGivenNextLongerOrShorter() throws Exception {
        PickImageExtendsActivity picker = picker(0, 1);
        openAlbum(picker, "city");
        PhotoGridAdapter grid = (PhotoGridAdapter) ((GridView) picker.findViewById(R.id.gridViewDetailAlbum)).getAdapter();
        // city holds two pictures, so a three-item list shows the grid taking a longer list, and
        // the single item after it a shorter one.
        grid.setItems(items("p1.jpg", "P2.png", "p3.gif"));
        assertEquals(names("p1.jpg", "P2.png", "p3.gif"), photos(picker));
        grid.setItems(items("b1.jpg"));
        assertEquals(names("b1.jpg"), photos(picker));
    }

    @Test
    public void aSinglePickReturnsThePhotosPath() throws Exception {
        // Action 1 is a single pick: one tap finishes the picker at once, with no Done step.
        PickImageExtendsActivity picker = picker(1, 1);
        openAlbum(picker, "party");
        pick(picker, "p3.gif");

        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(files.get("p3.gif").getPath(), shadow.getResultIntent().getStringExtra("KEY_PATH_IMAGE_RESULT"));
    }

    @Test
    public void aMultiPickFillsTheStripUpToTheMaximumABadgeRemovesOneAndDoneReturnsThemOnceTheMinimumIsMet() throws Exception {
        // Min 2 and max 3.
        PickImageExtendsActivity picker = picker(0, 2);
        openAlbum(picker, "party");
        LinearLayout strip = picker.findViewById(R.id.layoutListItemSelect);
        // Two picks add two views to the strip below the grid.
        pick(picker, "p1.jpg");
        pick(picker, "P2.png");
        assertEquals(2, strip.getChildCount());
        // The first strip entry is p1, so P2 is left.
        strip.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertEquals(1, strip.getChildCount());

        // One picked, two needed: Done says so and stays.
        tap(picker.findViewById(R.id.btnDone));
        assertEquals(picker.getString(R.string.pc_message_click_button_done_not_image), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // Picks stop at the maximum of three.
        pick(picker, "p3.gif");
        pick(picker, "p1.jpg");
        // The strip is full with P2, p3 and p1, so this fifth pick adds nothing and shows the
        // limit toast formatted with 3.
        pick(picker, "p3.gif");
        assertEquals(3, strip.getChildCount());
        assertEquals(String.format(picker.getString(R.string.pc_text_message_limit_pick_image), 3), ShadowToast.getTextOfLatestToast());
        tap(picker.findViewById(R.id.btnDone));
        assertTrue(picker.isFinishing());
        // The returned paths keep strip order, which is pick order once the removed p1 is left
        // out.
        assertEquals(Arrays.asList(files.get("P2.png").getPath(), files.get("p3.gif").getPath(), files.get("p1.jpg").getPath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("KEY_DATA_RESULT"));
    }

    @Test
    public void theCameraAsksForThePermissionTakesThePictureThroughTheFileProviderAndReturnsItsPath() throws Exception {
        PickImageExtendsActivity picker = picker(1, 1);
        tap(picker.findViewById(R.id.btnPicCamera));
        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        // The camera permission is requested with code 101, which the callback below must repeat.
        assertEquals(101, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));

        // Granting in the shadow application as well keeps the system state in line with the grant
        // result passed below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests itself, so the grant is delivered by
        // calling the callback directly.
        picker.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture writes through a content URI from the app's FileProvider, whose temp segment
        // names a provider path and not a directory.
        assertEquals(Uri.parse("content://" + app.getPackageName() + ".fileprovider/temp/image.jpg"),
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The result carries no data intent, so the returned path comes from the file the picker
        // named for the capture, under filesDir/Temp.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertEquals(new File(app.getFilesDir(), "Temp/image.jpg").getAbsolutePath(),
                shadowOf(picker).getResultIntent().getStringExtra("KEY_PATH_IMAGE_RESULT"));
    }
}
