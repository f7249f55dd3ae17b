/*
 * Shows a one-page pager of frames for the category passed in the launching intent and, when a
 * frame is tapped, downloads its PNG, saves it in app-private storage and returns the path to the
 * caller as the activity result. onCreate reads the category, folder and frame number extras, then
 * initData builds the pager only when the device is online, and otherwise toasts and closes. A tap
 * arrives through onItemClicked, which stores the chosen frame and its one-based position so
 * onRequestPermissionsResult can resume the same download once the storage permission is granted.
 * Back either just finishes or, when the screen was not opened from the menu, first restarts the
 * menu in a fresh task.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import shivaji.maharaj.photo.frame.editor.ApiUrls;
import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.AppUtils;
import shivaji.maharaj.photo.frame.editor.NativeAdHelper;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.TimeoutHelper;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.model.BaseModel;
import shivaji.maharaj.photo.frame.editor.model.FrameInfo;
import shivaji.maharaj.photo.frame.editor.ui.callback.ItemClickListener;
import shivaji.maharaj.photo.frame.editor.ui.custom.NonSwipeableViewPager;
import shivaji.maharaj.photo.frame.editor.ui.fragment.ListFrameFragment;
import shivaji.maharaj.photo.frame.editor.ui.options.ClickEvent;
import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;
import shivaji.util.Toaster;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PhotoFrameActivity extends BaseActivity implements ItemClickListener {

    /**
     * Each key is the current time in milliseconds with a digit appended, so the two end in 1 and
     * 2; in the shown code they are only logged in onCreate.
     */
    public final String adCategoryKey = System.currentTimeMillis() + "1";
    public final String adListKey = System.currentTimeMillis() + "2";
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    @BindView(R.id.pager_frames)
    NonSwipeableViewPager mViewPager;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    @BindView(R.id.view_shadow_top_common)
    View viewShadow;
    /**
     * Read from the launching intent in onCreate and handed to the list fragment; frameNumber is
     * also echoed back in the result intent.
     */
    String folderName;
    String frameNumber;
    /**
     * Public so it can be filled from outside; it is handed to every fragment the adapter builds
     * and cast to Serializable in returnResult, so the list put here must be serializable.
     */
    public List<BaseModel> frames;
    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    private FrameInfo selectedCategory;
    private TimeoutHelper timeoutHelper;
    private boolean adShown = false;
    /**
     * Defaults to true, so goBack relaunches the menu only when the intent explicitly passes false
     * for MENU_GO_PHOTO_FRAME.
     */
    private boolean fromMenu = true;
    private boolean adLoaded = false;
    public boolean permissionAsked = false;
    /**
     * Set together with selectedFrame in onItemClicked and read again in
     * onRequestPermissionsResult, so the download that waited for the permission dialog uses the
     * same frame.
     */
    private int framePosition;
    private BaseModel selectedFrame;

    @SuppressLint("WrongConstant")
    private void goBack() {
        // Reached from somewhere other than the menu, the back stack may not hold the menu, so a
        // new task holding only MenuActivity is started; NEW_TASK with CLEAR_TASK drops whatever
        // task was there before this one finishes.
        if (!fromMenu) {
            Intent intent = new Intent(PhotoFrameActivity.this, MenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Replaces the pager's adapter with a new one, so the single list fragment is built again from
     * the current fields.
     */
    private void refreshPager(String fragmentId) {
        setupPager();
    }

    /**
     * The retry dialog's positive action asks for the same permission with the same request code,
     * so the answer comes back through onRequestPermissionsResult again.
     */
    private void showPermissionRationale(final String permission, final int requestCode) {
        AppUtils.showRetryDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.requestPermission(PhotoFrameActivity.this, permission, requestCode);
            }
        }, null);
    }

    /**
     * Puts the saved file path, folder, frame number and frame list under the keys the caller
     * reads, then finishes so the caller receives RESULT_OK with this intent.
     */
    private void returnResult(String urlImage, String nameFolder) {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_FRAME_PATH", urlImage);
        intent.putExtra("foldername", nameFolder);
        intent.putExtra("framenumber", frameNumber);
        intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) this.frames);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Shows a loading dialog, then fetches the frame from the uploads server; the URL comes from
     * the folder and the one-based position, e.g. folder "abc" and position 3 give uploadsUrl +
     * "frame/abc/image3.png".
     */
    private void downloadFrame(final BaseModel frame, final int position, final String nameFolder) {
        AppHelper.getInstance()
                .showLoadingWithMessage(this, getString(R.string.pc_message_download));
        Glide.with(this)
                .load(ApiUrls.uploadsUrl
                        + "frame/"
                        + nameFolder
                        + "/image"
                        + position
                        + ".png")
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        AppHelper.getInstance()
                                .hideLoading();
                        // The file is hidden and named by position in the app's files dir, e.g.
                        // position 3 gives ".image_3.png", so picking the same position again
                        // overwrites the earlier file.
                        String imagePath =
                                String.format(Locale.getDefault(), getFilesDir().getAbsolutePath() + "/.image_%d.png", position);
                        if (MediaUtils.saveAsPng(bitmap, imagePath)) {
                            returnResult(imagePath, nameFolder);
                        } else {
                            // The toast tells a network loss apart from a storage failure by
                            // checking connectivity at this moment, not when the load started.
                            Toaster.showToast(AppHelper.getInstance()
                                    .isOnline(getBaseContext()) ? R.string.pc_error_save_image : R.string.pc_message_not_connect_network);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        AppHelper.getInstance()
                                .hideLoading();
                        Toaster.showToast(AppHelper.getInstance()
                                .isOnline(getBaseContext()) ? R.string.pc_error_save_image : R.string.pc_message_not_connect_network);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        AppHelper.getInstance()
                                .hideLoading();
                    }
                });
    }

    private void setupPager() {
        mViewPager.setAdapter(new PhotoFrameAdapter(getSupportFragmentManager()));
    }

    private void setTitle(String title) {
        textTitle.setText(title);
        // The typeface is loaded from assets on every call, including each time page 0 is
        // selected.
        textTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
    }

    private void showSettingsDialog() {
        AppUtils.showSettingsDialog(this, new SettingsClickListener(), null);
    }

    /**
     * Called from onCreate after selectedCategory is read; selectedCategory must be non-null here
     * because its id is read when online.
     */
    public void initData(Activity activity) {
        timeoutHelper = TimeoutHelper.create();
        if (AppHelper.getInstance()
                .isOnline(activity.getApplicationContext())) {
            this.refreshPager(selectedCategory.getId());
        } else {
            Toaster.showToast(R.string.pc_message_not_connect_network);
            finish();
        }
    }

    @Override
    public void onItemClicked(ClickEvent clickEvent, Object item, int position, String folderName) {
        if (item instanceof BaseModel) {
            switch (clickEvent) {
                case PHOTO_FRAME_ITEM_CLICK:
                    this.selectedFrame = (BaseModel) item;
                    // Stored one-based, so list item 0 requests image1.png and saves .image_1.png.
                    this.framePosition = position + 1;
                    Logger.logErrorTagged("PhotoFrameActivity", "mPhotoFramePosition = " + this.framePosition);
                    // Request code 1212 ties this check to the matching case in
                    // onRequestPermissionsResult; when the permission is missing, the download
                    // waits for that callback instead of running here.
                    if (checkPermission(1212, WRITE_EXTERNAL_STORAGE)) {
                        downloadFrame(selectedFrame, framePosition, folderName);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts the system
     * request and returns false, so the caller's work must continue in onRequestPermissionsResult.
     */
    boolean checkPermission(int code, String permission) {
        if (AppUtils.hasPermission(this, permission)) {
            return true;
        }
        AppUtils.requestPermission(this, permission, code);
        return false;
    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_photo_frame);
        // Binding must follow setContentView so the annotated views exist; the extras are read
        // before initData because the pager's fragment is built from them.
        ButterKnife.bind(this);
        Logger.logErrorTagged("PhotoFrameActivity", "");
        Logger.logErrorTagged("PhotoFrameActivity", "keyManagerAdCategoryFrame = " + this.adCategoryKey);
        Logger.logErrorTagged("PhotoFrameActivity", "keyManagerAdListFrame = " + this.adListKey);
        Logger.logErrorTagged("PhotoFrameActivity", "");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromMenu = bundle.getBoolean("MENU_GO_PHOTO_FRAME", true);
        }
        setTitle(getString(R.string.pc_text_title_photo_frames));
        btnHome.setVisibility(View.GONE);
        AppHelper.getInstance()
                .applyScaleTouchSimple(btnBack, new BackTouchListener());
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        selectedCategory = (FrameInfo) getIntent().getSerializableExtra("frame");
        folderName = getIntent().getStringExtra("folder");
        frameNumber = getIntent().getStringExtra("framenumber");
        initData(this);
        NativeAdHelper.loadMiniNativeAd(this, getResources().getString(R.string.KEY_FACEBOOK_NATIVE), linear_ad);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles only code 1212: if granted, the stored frame is downloaded; if refused while a
     * rationale may still be shown, the retry dialog appears; otherwise, as after a permanent
     * denial, a dialog leads to the app settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1212:

                if (AppUtils.hasPermission(this, WRITE_EXTERNAL_STORAGE)) {
                    downloadFrame(selectedFrame, framePosition, folderName);
                } else {
                    if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                        showPermissionRationale(WRITE_EXTERNAL_STORAGE, 1212);
                    } else {
                        showSettingsDialog();
                    }
                }
                break;
        }
    }

    /**
     * Attached to the back button through applyScaleTouchSimple; every touch it reports is treated
     * as a back press.
     */
    class BackTouchListener implements TouchListener {
        @Override
        public void onTouch(View view, MotionEvent event) {
            onBackPressed();
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        PageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 always shows the generic title; other pages show the category title, and the
            // previous title stays when there is no category.
            if (position == 0) {
                setTitle(getString(R.string.pc_text_title_photo_frames));
                return;
            }
            if (selectedCategory == null) {
                return;
            }

            setTitle(selectedCategory.getTitle());
        }
    }

    class SettingsClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Opens the system settings page for this package so the user can grant the permission
            // by hand.
            MediaUtils.openAppSettings(PhotoFrameActivity.this, PhotoFrameActivity.this.getPackageName());
        }
    }

    /**
     * Builds its one page as a list fragment from the activity's current frames, folder and frame
     * number, with the activity as both context and click listener so taps reach onItemClicked.
     */
    private class PhotoFrameAdapter extends FragmentPagerAdapter {
        public PhotoFrameAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ListFrameFragment.newInstance(PhotoFrameActivity.this, PhotoFrameActivity.this.frames, PhotoFrameActivity.this.folderName,
                    PhotoFrameActivity.this.frameNumber, PhotoFrameActivity.this);
        }

        @Override
        public int getCount() {
            return 1;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
