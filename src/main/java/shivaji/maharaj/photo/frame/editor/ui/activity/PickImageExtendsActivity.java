/*
 * Full-screen gallery picker that returns either a list of image paths or one image path to its
 * caller. With storage permission it queries MediaStore for images, groups them into one album per
 * parent folder and shows them in a grid. Choosing an album lists that folder's image files in a
 * second grid. Choosing a photo either appends it to a bottom strip of selections or, in
 * single-pick mode, finishes at once. Scans and sorts run as AppHelper background tasks whose
 * handles are kept in loadTasks, and they hand results over through the shared albumList and
 * photoList fields. In single-pick mode the camera can also supply the result, through a
 * FileProvider output file.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import shivaji.maharaj.photo.frame.editor.ApiUrls;
import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.NativeAdHelper;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.listener.GestureListener;
import shivaji.maharaj.photo.frame.editor.listener.IndexListener;
import shivaji.maharaj.photo.frame.editor.listener.ItemSelectListener;
import shivaji.maharaj.photo.frame.editor.listener.LoaderListener;
import shivaji.maharaj.photo.frame.editor.listener.LoaderTask;
import shivaji.maharaj.photo.frame.editor.listener.TaskCallback;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.model.ItemInfo;
import shivaji.maharaj.photo.frame.editor.ui.adapter.AlbumAdapterExtends;
import shivaji.maharaj.photo.frame.editor.ui.adapter.PhotoGridAdapter;
import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;
import shivaji.util.Toaster;

/**
 * Receives its own callbacks. IndexListener comes from the album adapter, ItemSelectListener from
 * the photo adapter, and TouchListener from the scale-touch helpers on the back, sort and done
 * buttons.
 */
public class PickImageExtendsActivity extends Activity implements View.OnClickListener, IndexListener, TouchListener, ItemSelectListener {
    /**
     * Handles of every background task started here, added as each task reports itself through a
     * LoaderListener. onDestroy cancels them all.
     */
    private ArrayList<LoaderTask> loadTasks;

    private AlbumAdapterExtends albumAdapter;
    private PhotoGridAdapter detailAdapter;

    private GridView albumGrid;
    private GridView photoGrid;

    private LinearLayout listImageLayout;
    private LinearLayout backButton, adContainer;
    private LinearLayout detailLayout,selectedLayout;

    private HorizontalScrollView horizontalScroll;
    private TextView countView, titleView, emptyMessageView;

    private RelativeLayout cameraButton;
    private RelativeLayout headerLayout;
    private RelativeLayout bottomLayout;

    /**
     * Subfolder of the app's private files directory that holds the camera output file.
     * launchCamera and onActivityResult must build the same path from it.
     */
    public String folderName = "Temp";

    /**
     * Used both as the CAMERA permission request code and as the startActivityForResult code, so
     * one value routes both callbacks.
     */
    private final int cameraRequestCode = 101;
    /**
     * Pixel sizes computed once in onCreate and reused for every thumbnail in the selection strip
     * and for its delete badge.
     */
    private int deleteButtonSize, itemSize;

    // action: 0 picks several images, 2 picks several images for a video, 1 picks a single image or a camera shot
    @SuppressWarnings("unused")
    private int adPosition, action=0;
    /**
     * Fallbacks for the KEY_LIMIT_MAX_IMAGE and KEY_LIMIT_MIN_IMAGE extras. The live limits are
     * maxImage and minImage.
     */
    private final int defaultMaxImage = 9;
    private final int defaultMinImage = 1;
    /**
     * Must equal the authority of the FileProvider declared for this package, or getUriForFile in
     * launchCamera throws.
     */
    private String fileProviderAuthority;

    /**
     * selectedItems keeps pick order and may hold the same photo more than once, because
     * onItemSelected has no duplicate check. albumList and photoList stay null until their scans
     * run.
     */
    private ArrayList<ItemInfo> photoList, albumList, selectedItems = new ArrayList<>();

    private int maxImage = 9;
    private int minImage = 1;

    private final String tag = "PickImageExtendsActivity";
    public final String sessionKey1 = System.currentTimeMillis() + "1";
    /**
     * Parent folder paths already turned into albums during the current scan. They are checked
     * before each album is added, so every folder appears once.
     */
    private ArrayList<String> albumPaths;
    public final String sessionKey2 = System.currentTimeMillis() + "2";

    /**
     * Reads the pick limits and the mode, picks the layout, sizes the selection strip, wires the
     * buttons, and starts the album scan if storage permission is already granted. finish() does
     * not return from onCreate, so the rest of the setup still runs before the activity closes.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );

        // Without extras the defaults stay in force: 1 to 9 images and action 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            maxImage = bundle.getInt("KEY_LIMIT_MAX_IMAGE", defaultMaxImage);
            minImage = bundle.getInt("KEY_LIMIT_MIN_IMAGE", defaultMinImage);
            action = bundle.getInt("KEY_ACTION", 0);

            if (minImage > maxImage) {
                finish();
            }

            if (minImage < 0) {
                finish();
            }
            Logger.logErrorTagged(tag, "limitImageMin = " + minImage);
            Logger.logErrorTagged(tag, "limitImageMax = " + maxImage);
        }
        // The layout is chosen before any findViewById call. Both layouts must therefore contain
        // every id looked up below.
        setContentView(action == 2 ? R.layout.pf_piclist_activity_album_video_extend : R.layout.pf_piclist_activity_album_extends);

        loadTasks = new ArrayList<>();
        fileProviderAuthority = getPackageName() + ".fileprovider";
        Toaster.setContext(this);
        // Passed to AlbumAdapterExtends as the ad slot. It is 1 when AppHelper reports the device
        // online and -1 otherwise.
        adPosition = AppHelper.getInstance().isOnline(this) ? 1 : -1;

        // The strip height is 14% of the screen height, and each item is 98% of that. For a 1920
        // px screen: 1920/100*14 = 268, then itemSize = 268/100*98 = 262, and deleteButtonSize =
        // 262/100*25 = 65 after int truncation.
        int size = (int) (MediaUtils.getDisplayMetrics().heightPixels / 100F * 14);
        float percent = 98F;
        itemSize = (int) (size / 100F * percent);
        deleteButtonSize =  (int) (itemSize / 100F * 25F);

        titleView = (TextView) findViewById(R.id.txtTitle);
        Typeface font = Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath);
        titleView.setTypeface(font);

        emptyMessageView = (TextView) findViewById(R.id.txtMessageSelectImage);
        emptyMessageView.setOnClickListener(this);

        headerLayout = (RelativeLayout) findViewById(R.id.relative_header_pick_photo);
        if (action == 2) {
            headerLayout.setBackgroundResource(R.color.bg_bar_top_video_extends);
            titleView.setTextColor(MediaUtils.getColor(this, R.color.color_text_pick_photo_title));
        }
        if (action == 0) {
            emptyMessageView.setText(String.format(getResources().getString(R.string.pc_text_message_select_image), minImage, maxImage));
        } else if (action == 2) {
            emptyMessageView.setText(getResources().getString(R.string.pc_text_message_select_image_for_video));
        }
        adContainer = (LinearLayout) findViewById(R.id.linear_ad);
        NativeAdHelper.loadMiniNativeAd(this, getResources().getString(R.string.KEY_FACEBOOK_NATIVE), adContainer);
        photoGrid = (GridView) findViewById(R.id.gridViewDetailAlbum);

    
        countView = (TextView) findViewById(R.id.txtTotalImage);

        backButton = (LinearLayout) findViewById(R.id.btnBack);
        AppHelper.getInstance().applyScaleTouchSimple(backButton, this);

        listImageLayout = (LinearLayout) findViewById(R.id.layoutListImage);



        LinearLayout doneButton;

        ImageView btnSortAlbum = (ImageView) findViewById(R.id.btnSort);
        if (action == 2) {
            btnSortAlbum.setBackgroundResource(R.drawable.btn_sort_bar_video);
        }
        AppHelper.getInstance().applyScaleTouchSimple(btnSortAlbum, this);

        doneButton = (LinearLayout) findViewById(R.id.btnDone);
        AppHelper.getInstance().applyScaleTouchSimple(doneButton, this);

        final ImageView cameraIcon = (ImageView) findViewById(R.id.icon_camera);
        final Animation grow_from_bottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.grow_from_bottom);
        cameraIcon.setAnimation(grow_from_bottom);

        cameraButton = (RelativeLayout) findViewById(R.id.btnPicCamera);
        // The camera button uses a raw gesture listener rather than applyScaleTouchSimple, so that
        // the press feedback scales only the inner icon.
        AppHelper.getInstance().setTouchListener(cameraButton, new GestureListener() {
            private void setScale(float value) {
                cameraIcon.setScaleX(value);
                cameraIcon.setScaleY(value);
            }

            @Override
            public void onDown(View v, MotionEvent event) {
                setScale(0.9F);
            }

            @Override
            public void onLeave(View v, MotionEvent event) {
                setScale(1.0F);
            }

            @Override
            public void onMove(View v, MotionEvent event) {
                setScale(1.0F);
            }

            @Override
            public void onRelease(View v, MotionEvent event) {
                // Only onRelease starts the camera. The other callbacks just undo the press scale.
                setScale(1.0F);
                requestCamera();
            }
        });

        selectedLayout = (LinearLayout) findViewById(R.id.layoutListItemSelect);
        detailLayout = (LinearLayout) findViewById(R.id.layoutDetailAlbum);

        horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

        albumGrid = (GridView) findViewById(R.id.gridViewAlbum);
        if (action == 2) {
            albumGrid.setBackgroundResource(R.color.white);
        }

        // 10001 is the read storage permission request code
        if (AppHelper.getInstance().ensurePermission(this, 10001, Manifest.permission.READ_EXTERNAL_STORAGE))
            loadAlbums();

        // Fills the counter text from the start, for example "0 / 9" style with maxImage, and
        // makes the empty-selection message visible.
        updateSelectedCount();

        bottomLayout = (RelativeLayout) findViewById(R.id.layoutBottom);
        // The strip height equals itemSize, so each selected thumbnail fills it exactly.
        bottomLayout.getLayoutParams().height = itemSize;

        // Height 0 hides a view while leaving it in the layout. Multi-pick modes hide the camera
        // button, and single-pick mode hides the selection strip, since one tap ends it.
        if (action == 0 || action == 2) {
            cameraButton.getLayoutParams().height = 0;
        } else if (action == 1) {
            bottomLayout.getLayoutParams().height = 0;
        }
    }

    /**
     * Cancels every tracked scan or sort task, so no callback touches the views after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        for (LoaderTask task : loadTasks) {
            if (task != null) {
                task.cancel(true);
            }
        }
        loadTasks.clear();
    }

    /**
     * Ignores grantResults and asks AppHelper again whether the permission is held. After a denial
     * it shows a rationale if Android allows one, and otherwise sends the user toward settings.
     * The storage branch starts the album scan, and the camera branch opens the camera.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 10001) {
            if (AppHelper.getInstance().hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                loadAlbums();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AppHelper.getInstance().showPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE, 10001, true);
            } else {
                AppHelper.getInstance().showSettingsPrompt(this, true);
            }
        } else if (requestCode == cameraRequestCode) {
            if (AppHelper.getInstance().hasPermission(this, Manifest.permission.CAMERA)) {
                launchCamera(cameraRequestCode);
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                AppHelper.getInstance().showPermissionRationale(this, Manifest.permission.CAMERA, cameraRequestCode, false);
            } else {
                AppHelper.getInstance().showSettingsPrompt(this, true);
            }
        }
    }

    /**
     * Builds albumList from MediaStore off the UI thread and then refreshes the album grid.
     */
    private class AlbumLoader {
        void load() {
            AppHelper.getInstance().runBackgroundTask(new MediaScanCallback(), new TaskTracker());
        }

        class MediaScanCallback implements TaskCallback {

            /**
             * refreshAlbumGrid reads albumList.size(), which holds only after onDone has assigned
             * the list. This relies on runBackgroundTask running onDone before onStart.
             */
            @Override
            public void onStart() {
                refreshAlbumGrid();
            }

            /**
             * Rebuilds both lists from scratch, so a rescan never keeps stale albums or folder
             * paths.
             */
            @Override
            public void onDone(boolean cancelled) {
                albumList = new ArrayList<>();
                albumPaths = new ArrayList<>();
                // Reads every external image with no filter and no sort order. The cover of each
                // album is whichever of its images the cursor returns first.
                Cursor imgCursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                        null,
                        null,
                        null);
                if (imgCursor != null) {
                    if (imgCursor.getCount() > 0) {
                        int imageIndex = imgCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (imageIndex != -1) {
                            if (imgCursor.moveToFirst()) {
                                do {
                                    try {
                                        String path = imgCursor.getString(imageIndex);
                                        File item = new File(path);
                                        if (item.exists()) {
                                            boolean validMedia = isImageFile(item);
                                            // A folder becomes an album on its first existing
                                            // image whose name passes isImageFile. Later images in
                                            // the same folder are skipped by the albumPaths check.
                                            if (!containsPath(item.getParent(), albumPaths) && validMedia) {
                                                albumPaths.add(item.getParent());
                                                // The name is the folder's own name, the cover is
                                                // the image path and the thumbnail is the folder.
                                                // onPageChanged later opens this folder path.
                                                albumList.add(new ItemInfo(item.getParentFile().getName(), path, item.getParent()));
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                        // A row whose DATA column is null, or whose file has no
                                        // parent, throws here. Only that row is skipped, and the
                                        // scan continues.
                                        e.printStackTrace();
                                    }
                                } while (imgCursor.moveToNext());
                            }

                        }
                    }
                    imgCursor.close();
                }
            }
        }

        /**
         * Records the task handle so that onDestroy can cancel the scan.
         */
        class TaskTracker implements LoaderListener {
            @Override
            public void onLoaded(LoaderTask task) {
                loadTasks.add(task);
            }
        }
    }

    private void loadAlbums() {
        new AlbumLoader().load();
    }

    /**
     * Counts the direct child files of a folder whose names end with one of
     * ApiUrls.imageExtensions. Subfolders are not entered, and it returns 0 for null, missing or
     * unreadable folders. Unlike isImageFile it counts hidden and empty files too. A folder
     * holding a.jpg, b.jpg and a notes folder counts 2 if ".jpg" is in the list.
     */
    private long countImages(File file) {
        long count = 0;
        if (file == null)
            return 0;
        if (file.exists() == false)
            return 0;
        File[] files = file.listFiles();
        if (files != null) {
            if (files.length > 0) {
                count = 0;
                for (File child : files) {
                    if (!child.isFile()) {
                        continue;
                    }
                    boolean valid = false;
                    // endsWith is case-sensitive, so a name matches only if its extension has the
                    // exact case found in ApiUrls.imageExtensions.
                    for (String suffix : ApiUrls.imageExtensions) {
                        if (child.getName().endsWith(suffix)) {
                            valid = true;
                            break;
                        }
                    }
                    if (valid) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Raw Comparator over ItemInfo. The cast fails with ClassCastException if the list holds
     * anything else.
     */
    class DateComparator implements Comparator {

        @Override
        public int compare(Object first, Object second) {
            return compareItems((ItemInfo) first, (ItemInfo) second);
        }

        public int compareItems(ItemInfo item1, ItemInfo item2) {
            int result = 0;
            File file1 = new File(item1.getThumbnail());
            File file2 = new File(item2.getThumbnail());
            // Newest first. If either path is missing, the pair counts as equal. For albums the
            // thumbnail is the folder, so this uses the folder's own modification time.
            if (file1.exists() && file2.exists()) {

                long timeLastModified = file1.lastModified();
                long timeLastModified2 = file2.lastModified();

                if (timeLastModified > timeLastModified2) {
                    result = -1;
                } else if (timeLastModified < timeLastModified2) {
                    result = 1;
                } else {
                    result = 0;
                }
            }
            return result;
        }
    }

    /**
     * Orders by display name, ignoring case, ascending. For albums that is the folder name, and
     * for photos the file name.
     */
    class NameComparator implements Comparator {

        @Override
        public int compare(Object first, Object second) {
            return compareItems((ItemInfo) first, (ItemInfo) second);
        }

        public int compareItems(ItemInfo item1, ItemInfo item2) {
            return item1.getName().compareToIgnoreCase(item2.getName());
        }

    }

    /**
     * value is the chosen sort-dialog row: 0 by name, 1 by size, 2 by date. Any other value leaves
     * the list untouched. mode selects what size means: 0 for albums and 1 for photos. The list is
     * sorted in place.
     */
    private void sortItems(int value, ArrayList<ItemInfo> list, int mode) {
        switch (value) {
            case 0: {
                Collections.sort(list, new NameComparator());
                Logger.logErrorTagged("TAG", "showDialogSortAlbum by NAME");
            }
            break;
            case 1: {
                Collections.sort(list, new Comparator() {

                    @Override
                    public int compare(Object first, Object second) {
                        return compareItems((ItemInfo) first, (ItemInfo) second);
                    }

                    public int compareItems(ItemInfo item1, ItemInfo item2) {
                        int result = 0;
                        File file1 = new File(item1.getThumbnail());
                        File file2 = new File(item2.getThumbnail());
                        // albums compare by image count, photos by file size
                        long value1 = 0;
                        long value2 = 0;
                        // The size sort is descending. For two albums with 5 and 12 images, the
                        // 12-image album comes first, since value1 < value2 returns 1. countImages
                        // reads the folder from disk each time a pair is compared.
                        if (mode == 0) {
                            value1 = countImages(file1);
                        } else {
                            value1 = file1.length();
                        }

                        if (mode == 0) {
                            value2 = countImages(file2);
                        } else {
                            value2 = file2.length();
                        }

                        if (value1 > value2) {
                            result = -1;
                        } else if (value1 < value2) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                        return result;
                    }
                });
                Logger.logErrorTagged("TAG", "showDialogSortAlbum by Size");
            }
            break;
            case 2: {
                Collections.sort(list, new DateComparator());
                Logger.logErrorTagged("TAG", "showDialogSortAlbum by Date");
            }
            break;
        }
    }

    /**
     * Does nothing until albums exist. The chosen row index goes straight to sortItems, so the
     * order of array_sort_value must match the 0/1/2 cases there.
     */
    private synchronized void showAlbumSortDialog() {
        if (albumList != null && (!albumList.isEmpty())) {
            final ArrayList<ItemInfo> list = albumList;
            // -1 means no row starts checked, so every choice, even a repeat, fires onClick.
            int selectIndex = -1;
            String[] items = getResources().getStringArray(R.array.array_sort_value);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.pc_text_title_dialog_sort_by_album));
            builder.setSingleChoiceItems(items, selectIndex, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    // The dialog closes first, and the loading indicator stays until onStart
                    // refreshes the grid.
                    dialog.dismiss();
                    AppHelper.getInstance().showLoading(PickImageExtendsActivity.this);
                    AppHelper.getInstance().runBackgroundTask(new TaskCallback() {
                        @Override
                        public void onStart() {
                            albumList = list;
                            refreshAlbumGrid();
                            AppHelper.getInstance().hideLoading();
                        }

                        @Override
                        public void onDone(boolean cancelled) {
                            // Sorts the list captured when the dialog opened. onStart then puts
                            // that same list back into albumList, in case a rescan replaced the
                            // field in the meantime.
                            synchronized (list) {
                                sortItems(which, list, 0);
                            }
                        }
                    }, new TaskListener());

                }

                class TaskListener implements LoaderListener {
                    @Override
                    public void onLoaded(LoaderTask task) {
                        loadTasks.add(task);
                    }
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Lists the image files directly inside one album folder into photoList, newest first, and
     * shows them in the detail grid.
     */
    private class FolderLoader {
        private String folderPath;

        FolderLoader(String folder) {
            folderPath = folder;
        }

        void load() {
            AppHelper.getInstance().runBackgroundTask(new FolderScanCallback(), new TaskTracker());
        }

        class TaskTracker implements LoaderListener {
            @Override
            public void onLoaded(LoaderTask task) {
                loadTasks.add(task);
            }
        }

        /**
         * onDone builds photoList and onStart sorts and shows it. Like AlbumLoader, this relies on
         * onDone running first.
         */
        class FolderScanCallback implements TaskCallback {

            @Override
            public void onStart() {
                try {
                    // Date sort with mode 1. Each photo's thumbnail is its own file path, so this
                    // orders by file modification time, newest first. A failure here only logs,
                    // leaving the grid as it was.
                    sortItems(2, photoList, 1);
                    refreshPhotoList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDone(boolean cancelled) {
                // A fresh list on each load, so previously opened folders do not mix in.
                // Subfolders are not scanned.
                photoList = new ArrayList<>();
                File dir = new File(folderPath);
                if (dir.exists() && dir.isDirectory()) {
                    File[] listFiles = dir.listFiles();
                    if (listFiles != null) {
                        if (listFiles.length > 0) {
                            for (File temp : listFiles) {
                                if (temp != null) {
                                    // Photos use the absolute path for name, path and thumbnail.
                                    // Hidden, empty and non-image files are left out by
                                    // isImageFile.
                                    if (temp.exists() && (!temp.isDirectory())
                                            && isImageFile(temp)) {
                                        if (photoList != null) {
                                            photoList.add(new ItemInfo(temp
                                                    .getName(), temp.getAbsolutePath(), temp.getAbsolutePath()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The layout row depends on the mode, like the activity layout. The adapter reports taps back
     * through onPageChanged.
     */
    private void setupAlbumGrid() {
        albumAdapter = new AlbumAdapterExtends(this,
                action == 2 ? R.layout.pf_piclist_row_album_video_extends : R.layout.pf_piclist_row_album_extends, albumList, adPosition);
        albumAdapter.setAlbumListener(this);
        albumGrid.setAdapter(albumAdapter);
        albumGrid.setVisibility(View.GONE);
        albumGrid.setVisibility(View.VISIBLE);
    }

    /**
     * After the first load the adapter is reused and the grid is scrolled to the top. The scroll
     * is posted so that it runs after the new data is applied.
     */
    private void refreshAlbumGrid() {
        if (albumAdapter != null) {
            Logger.logDebug("3XXX", "DATA SIZE REFRESH: " + albumList.size());
            albumAdapter.setAlbums(albumList);
            albumGrid.post(new AlbumScrollToTop());
        } else {
            Logger.logDebug("3XXX", "DATA SIZE NEW: " + albumList.size());
            setupAlbumGrid();
        }

        Logger.logDebug("3XXX", "INDEX ADS: " + adPosition);
    }

    /**
     * Same flow as showAlbumSortDialog, but it sorts photoList in photo mode, so size means file
     * length.
     */
    private synchronized void showPhotoSortDialog() {
        if (photoList != null && (!photoList.isEmpty())) {
            final ArrayList<ItemInfo> list = photoList;
            int selectIndex = -1;
            String[] items = getResources().getStringArray(R.array.array_sort_value);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.pc_text_title_dialog_sort_by_photo));
            builder.setSingleChoiceItems(items, selectIndex, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    AppHelper.getInstance().showLoading(PickImageExtendsActivity.this);
                    AppHelper.getInstance().runBackgroundTask(new TaskCallback() {

                        @Override
                        public void onStart() {
                            photoList = list;
                            refreshPhotoList();
                            AppHelper.getInstance().hideLoading();
                        }

                        @Override
                        public void onDone(boolean cancelled) {
                            synchronized (list) {
                                sortItems(which, list, 1);
                            }
                        }
                    }, new TaskListener());
                }

                class TaskListener implements LoaderListener {
                    @Override
                    public void onLoaded(LoaderTask task) {
                        loadTasks.add(task);
                    }
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Opens an album: the title becomes the folder name and the detail panel shows before its
     * contents load. Blank or missing paths are ignored.
     */
    private void showFolderPreview(String folderPath) {
        if (!MediaUtils.isBlank(folderPath)) {
            File folder = new File(folderPath);
            if (folder.exists()) {
                titleView.setText(folder.getName());
                detailLayout.setVisibility(View.VISIBLE);
                new FolderLoader(folderPath).load();
            }
        }
    }

    /**
     * detailAdapter is set to null by onBackPressed, so reopening an album after Back builds a new
     * adapter on the new photoList.
     */
    private void refreshPhotoList() {
        if (detailAdapter != null) {
            detailAdapter.setItems(photoList);
            photoGrid.post(new DetailScrollToTop());
        } else {
            setupPhotoGrid();
        }
    }

    /**
     * Updates the counter with the number picked against maxImage. The empty message comes back
     * when the count reaches 0, but the strip layout is not hidden here.
     */
    private void updateSelectedCount() {
        countView.setText(String.format(getResources().getString(R.string.pc_text_images_extends), selectedItems.size(), maxImage));

        // The empty message is only re-shown when no item is left.
        if (emptyMessageView.getVisibility() == View.GONE && selectedItems.size() == 0) {
            emptyMessageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the picked paths back under KEY_DATA_RESULT with RESULT_OK and closes the picker.
     */
    private void returnResult(ArrayList<String> imagePaths) {
        Intent result = new Intent();
        setResult(Activity.RESULT_OK, result);
        result.putStringArrayListExtra("KEY_DATA_RESULT", imagePaths);
        finish();
    }

    /**
     * List membership test on exact strings, used to decide whether a folder already has an album.
     */
    private boolean containsPath(String path, ArrayList<String> imagePaths) {
        boolean result = false;
        if (!imagePaths.isEmpty()) {
            if (imagePaths.contains(path)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Posted to the grid so that the scroll runs after the adapter change has been handled.
     */
    class AlbumScrollToTop implements Runnable {
        @Override
        public void run() {
            albumGrid.setSelection(0);
        }
    }

    /**
     * Builds the photo adapter only for a non-empty list. For an empty folder, detailAdapter stays
     * null and the grid keeps whatever adapter it had.
     */
    public void setupPhotoGrid() {
        if ((photoList != null) && (photoList.size() > 0)) {
            detailAdapter = new PhotoGridAdapter(this, R.layout.pf_piclist_row_list_album, photoList);
            detailAdapter.setItemClickListener(this);
            photoGrid.setAdapter(detailAdapter);
            photoGrid.setVisibility(View.GONE);
            photoGrid.setVisibility(View.VISIBLE);
        }
    }

    class DetailScrollToTop implements Runnable {
        @Override
        public void run() {
            photoGrid.setSelection(0);
        }
    }

    /**
     * position indexes albumList directly. An album's thumbnail field holds its folder path, so
     * that path is opened.
     */
    @Override
    public void onPageChanged(int position) {
        if (albumList != null && (!albumList.isEmpty())) {
            String folderPath = albumList.get(position).getThumbnail();
            showFolderPreview(folderPath);
        }
    }

    /**
     * Buttons are told apart by view id. The sort button sorts photos while the detail panel is
     * visible and albums otherwise.
     */
    @Override
    public void onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.btnSort) {
            if (detailLayout.getVisibility() == View.GONE) {
                showAlbumSortDialog();
            } else {
                showPhotoSortDialog();
            }
        } else if (v.getId() == R.id.btnBack) {
            onBackPressed();
        } else if (v.getId() == R.id.btnDone) {
            ArrayList<String> selectedPaths = extractPaths(selectedItems);
            // Done only returns once at least minImage items are picked. With a minimum of 2 and
            // one pick, it shows a toast and stays open.
            if (selectedPaths.size() >= minImage) {
                returnResult(selectedPaths);
            } else {
                Toaster.showToast(getResources().getString(R.string.pc_message_click_button_done_not_image));
            }
        }
    }

    /**
     * Maps the selections to their file paths in pick order, so duplicates stay as separate
     * entries.
     */
    private ArrayList<String> extractPaths(ArrayList<ItemInfo> items) {
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            paths.add(items.get(i).getPath());
        }
        return paths;
    }

    /**
     * Adds a photo to the selection and to the bottom strip, with a thumbnail and a delete badge
     * sized from itemSize.
     */
    private void addSelectedItem(final ItemInfo item) {
        if (emptyMessageView.getVisibility() == View.VISIBLE) {
            emptyMessageView.setVisibility(View.GONE);
            listImageLayout.setVisibility(View.VISIBLE);
        }

        // The position is the list size at insertion time, for example 0 for the first pick. Later
        // removals do not renumber the items that remain.
        item.setPosition(selectedItems.size());
        selectedItems.add(item);

        updateSelectedCount();

        @SuppressLint("InflateParams") final View itemView = View.inflate(this, R.layout.pf_piclist_item_selected_extends, null);

        final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageItem);
        final ImageView btnDeleteItem = (ImageView) itemView.findViewById(R.id.btnDelete);
        RelativeLayout layoutRoot = (RelativeLayout) itemView.findViewById(R.id.layoutRoot);

        layoutRoot.getLayoutParams().height = itemSize;
        imageView.getLayoutParams().width = itemSize;
        imageView.getLayoutParams().height = itemSize;
        btnDeleteItem.getLayoutParams().width = deleteButtonSize;
        btnDeleteItem.getLayoutParams().height = deleteButtonSize;

        // Glide loads a square bitmap at itemSize, shows a 10% thumbnail first, and falls back to
        // the default icon when loading fails or the path is null.
        Glide.with(this).load(item.getPath()).asBitmap().override(itemSize, itemSize).animate(R.anim.anim_fade_in)
                .thumbnail(0.1f)
                .fallback(R.drawable.piclist_icon_default)
                .error(R.drawable.piclist_icon_default)
                .placeholder(R.drawable.piclist_icon_default).into(imageView);

        // Removes this exact view and the first matching item from the selection, so a duplicate
        // pick is removed one entry at a time.
        btnDeleteItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                selectedLayout.removeView(itemView);
                selectedItems.remove(item);
                updateSelectedCount();
            }
        });

        // The view is added through AppHelper's handler, and the strip then scrolls so that the
        // newest pick is in view.
        AppHelper.getInstance().postToHandler(new ActionListener() {

            @Override
            public void onStart() {
                selectedLayout.addView(itemView);
                itemView.startAnimation(AnimationUtils.loadAnimation(PickImageExtendsActivity.this, R.anim.abc_fade_in));
                scrollSelectedToEnd();
            }
        });

    }

    /**
     * The Handler is created on the calling thread. The worker thread posts the scroll back to it,
     * so fullScroll runs as a later message on that thread, not inside the current call.
     */
    private void scrollSelectedToEnd() {
        final Handler handle = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handle.post(new ScrollRunnable());
            }

            class ScrollRunnable implements Runnable {
                @Override
                public void run() {
                    horizontalScroll.fullScroll(View.FOCUS_RIGHT);
                }
            }
        }).start();

    }

    /**
     * In multi-pick modes the photo is added while the selection is under maxImage; at the limit a
     * toast names that limit. In single-pick mode the path is returned at once under
     * KEY_PATH_IMAGE_RESULT.
     */
    @Override
    public void onItemSelected(ItemInfo item) {

        if (action == 0 || action == 2) {
            if (selectedItems.size() < maxImage) {
                addSelectedItem(item);
            }else{
                Toaster.showToast(String.format(getResources().getString(R.string.pc_text_message_limit_pick_image), maxImage));
            }
        }else {
            String itemPath = item.getPath();
            Intent intent = new Intent();
            intent.putExtra("KEY_PATH_IMAGE_RESULT", itemPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns false for null. It returns true for anything that is not a regular file, such as a
     * folder or a missing path. A regular file passes only if its name has no leading dot, its
     * length is non-zero and it ends with an ApiUrls.imageExtensions entry.
     */
    private boolean isImageFile(File pathName) {
        if (pathName == null) {
            return false;
        }
        // In the album scan the file has already been checked to exist, so this case means a
        // directory named in MediaStore.
        if (!pathName.isFile()) {
            return true;
        }
        String name = pathName.getName();
        if (!name.startsWith(".")) {
            // empty files are skipped
            if (pathName.length() == 0) {
                return false;
            }
            for (String ext : ApiUrls.imageExtensions) {
                if (name.endsWith(ext)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Opens the camera if the permission is held. Otherwise it asks for it, and
     * onRequestPermissionsResult opens the camera after a grant.
     */
    public void requestCamera() {
        if (AppHelper.getInstance().hasPermission(this, Manifest.permission.CAMERA)) {
            launchCamera(cameraRequestCode);
        } else {
            AppHelper.getInstance().requestPermission(this, Manifest.permission.CAMERA, cameraRequestCode);
        }
    }

    /**
     * Each capture targets the same image.jpg under folderName, so a new shot overwrites the last.
     * The file is shared through a content URI from the FileProvider.
     */
    public void launchCamera(int requestCode) {
        File mediaStorageDir = new File(getFilesDir(), folderName);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        File newfile = new File(mediaStorageDir, "image.jpg");
        Uri outputFileUri = FileProvider.getUriForFile(this, fileProviderAuthority, newfile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

        // Grants read and write on the output URI to every activity that can handle the capture
        // intent, so whichever camera app the user picks can write the file.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, outputFileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startActivityForResult(intent, requestCode);
    }

    /**
     * On a successful capture it returns the absolute path of image.jpg under
     * KEY_PATH_IMAGE_RESULT, the same key as single-pick mode. A cancelled capture leaves the
     * picker open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == cameraRequestCode) {
            File mediaStorageDir = new File(getFilesDir(), folderName);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            File localFile = new File(mediaStorageDir, "image.jpg");
            revokeUriPermission(Uri.fromFile(localFile), Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent();
            intent.putExtra("KEY_PATH_IMAGE_RESULT", localFile.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The first Back closes an open album and restores the activity title. Back from the album
     * grid leaves the activity through the default handling.
     */
    @Override
    public void onBackPressed() {

        if (detailLayout != null && detailLayout.isShown()) {
            if (photoList != null) {
                // The photo list is cleared and dropped, and the adapter is set to null, so the
                // next album opens with a fresh list and a fresh adapter.
                photoList.clear();
                photoList = null;
                detailAdapter = null;
            }
            detailLayout.setVisibility(View.GONE);
            titleView.setText(getResources().getString(R.string.pc_text_title_activity_album_extends));

        } else {
            super.onBackPressed();
        }
    }
}
