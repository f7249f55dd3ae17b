/*
 * Lists the image files in the app's storage folder in a three-column grid and opens the tapped
 * photo in a detail screen together with the whole list. Reading the folder needs the read-storage
 * permission: onCreate loads at once when it is granted, otherwise it asks, and
 * onRequestPermissionsResult then loads, asks again or shows a denied dialog. Loading lists the
 * folder on a background thread and swaps in a new adapter on the UI thread. The static
 * isFileChanged flag lets other screens ask for a reload, which happens on the next onResume.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.AppUtils;
import shivaji.maharaj.photo.frame.editor.NativeAdHelper;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.ui.adapter.GalleryAdapter;
import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.Toaster;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class PhotoGalleryActivity extends BaseActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, AdapterView.OnItemClickListener {
    /**
     * Static, so it is shared by every instance; it is reset here right after the reload it
     * triggers in onResume.
     */
    public static boolean isFileChanged = false;
    public final String uniqueTag = "" + System.currentTimeMillis();
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    @BindView(R.id.grid_gallery_photo)
    GridView gridPhoto;
    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    @BindView(R.id.relative_no_photo)
    RelativeLayout relative_no_photo;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    @BindView(R.id.view_shadow_top_common)
    View viewShadow;
    /**
     * Replaced as a whole by each load on the UI thread, and always an ArrayList, so it can be
     * sent to the detail screen as a Serializable.
     */
    private List<File> photoFiles;

    private void requestPermission() {
        // Request code 1111 matches the only case handled in onRequestPermissionsResult.
        AppUtils.requestPermission(PhotoGalleryActivity.this, READ_EXTERNAL_STORAGE, 1111);
    }

    /**
     * Sends both the tapped path and the full list, so the detail screen gets every photo and not
     * just the one tapped.
     */
    private void openDetail(String photoPath) {
        Bundle arguments = new Bundle();
        arguments.putString("IMAGE_SELECTED", photoPath);
        arguments.putSerializable("LIST_PHOTO", (Serializable) this.photoFiles);
        Intent intent = new Intent(this, PhotoDetailActivity.class);
        intent.putExtras(arguments);
        startActivity(intent);
    }

    private void showPermissionRationale() {
        AppUtils.showPermissionDialog(this, new RetryPermissionListener());
    }

    /**
     * Only starting the thread can throw here; an exception inside the loader thread is not caught
     * by this block.
     */
    private void loadPhotos() {
        try {
            startLoading();
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.showToast("" + e.getMessage());
        }
    }

    private void startLoading() {
        Thread thread = new Thread(new PhotoLoader());
        thread.start();
    }

    /**
     * Runs on the loader thread; listFiles has no guaranteed order, and the reversal only flips
     * the order it returned, e.g. [a.jpg, b.jpg] becomes [b.jpg, a.jpg].
     */
    private File[] listPhotos() {
        File dir = new File(AppConfig.storageRoot);

        // null means the folder does not exist or cannot be listed. The loader treats that the
        // same as an empty folder.
        if (!dir.exists())
            return null;

        File[] files = dir.listFiles(new ImageFileFilter());
        if (files == null)
            return null;
        // Arrays.asList is a view over the array, so reversing it reorders files in place.
        Collections.reverse(Arrays.asList(files));
        return files;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The generated binding wires this to the image_back view, so tapping that view acts like the
     * back key.
     */
    @OnClick
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_photo_gallery);
        ButterKnife.bind(this);
        textTitle.setText(R.string.pc_text_title_gallery);
        textTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        gridPhoto.setOnItemClickListener(this);
        gridPhoto.setNumColumns(3);
        btnHome.setVisibility(View.GONE);
        AppHelper.getInstance()
                .applyScaleTouchSimple(btnBack, new BackClickListener());
        if (AppUtils.hasPermission(this, READ_EXTERNAL_STORAGE)) {
            loadPhotos();
        } else {
            requestPermission();
        }
        // The ad is requested whether or not the storage permission has been granted.
        NativeAdHelper.loadMiniNativeAd(this, getResources().getString(R.string.KEY_FACEBOOK_NATIVE), linear_ad);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast relies on the grid's adapter returning File objects, as the GalleryAdapter
        // built by the loader is given a list of files.
        File file = (File) adapterView.getAdapter()
                .getItem(position);
        openDetail(file.getAbsolutePath());
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Same pattern as the frame screen: load when granted, show the retry dialog while a
        // rationale is allowed, otherwise show the denied dialog.
        switch (requestCode) {
            case 1111:
                if (AppUtils.hasPermission(this, READ_EXTERNAL_STORAGE)) {
                    loadPhotos();
                } else {
                    if (shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE)) {
                        showPermissionRationale();
                        Logger.logErrorTagged("PhotoGalleryActivity", "DENIED");
                    } else {
                        Logger.logErrorTagged("PhotoGalleryActivity", "Click button REMEMBER DENIED");
                        AppUtils.showPermissionDeniedDialog(this);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logDebug("PhotoGalleryActivity", "FILE CHANGED: " + isFileChanged);
        if (isFileChanged) {
            // The flag is cleared right after the reload is started; the listing itself finishes
            // later on the loader thread.
            loadPhotos();
            isFileChanged = false;
        }
    }

    /**
     * Accepts a name ending with any configured extension; endsWith is case-sensitive, so e.g.
     * "a.JPG" is skipped unless that spelling is listed.
     */
    class ImageFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String filename) {
            for (String extension : AppConfig.imageExtensions) {
                if (filename.endsWith(extension)) {
                    return true;
                }
            }

            return false;
        }
    }

    class BackClickListener implements TouchListener {
        @Override
        public void onTouch(View view, MotionEvent event) {
            onBackPressed();
        }
    }

    // Lists the photos off the UI thread, then shows them in the grid.
    class PhotoLoader implements Runnable {
        @Override
        public void run() {
            final File[] files = listPhotos();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The empty-state view is shown for a missing folder as well as an empty one,
                    // and hidden again once a reload finds photos.
                    if (files == null || files.length <= 0) {
                        relative_no_photo.setVisibility(View.VISIBLE);
                    } else {
                        relative_no_photo.setVisibility(View.GONE);
                    }
                    // A missing folder becomes an empty list rather than null, so the adapter and
                    // openDetail never receive null.
                    photoFiles = files == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
                    gridPhoto.setAdapter(new GalleryAdapter(PhotoGalleryActivity.this, photoFiles));
                    Logger.logDebug("PhotoGalleryActivity", "showListPhoto: DONE " + photoFiles.size());
                }
            });
        }
    }

    /**
     * Asks again with the same request code, so a further refusal loops back through
     * onRequestPermissionsResult.
     */
    class RetryPermissionListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            requestPermission();
        }
    }
}
