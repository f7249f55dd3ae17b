/*
 * Provides one editing screen that works in three modes, picked by the AppMode extra of the
 * launching intent: single-photo editing, photo frame and collage. onCreate starts a background
 * task that reads the extras and restores the state for that mode. When the task completes, its
 * onStart builds the tool views and runs the ReadyCallback, which only the collage path sets. Tool
 * panels report back through the listener interfaces. Each handler checks appMode and either works
 * on the local bitmaps (photoBitmap, the sticker layer, the filter overlay) or delegates to
 * ManagerCollage. Results from the picker, sticker, crop, blur and effect screens come back
 * through onActivityResult.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import shivaji.libsticker.StickerActivityLibSticker;
import shivaji.libsticker.model.StickerType;
import shivaji.maharaj.photo.frame.editor.ApiUrls;
import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.AppUtils;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.RequestCodes;
import shivaji.maharaj.photo.frame.editor.RewardedVideoHelper;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.listener.LoaderListener;
import shivaji.maharaj.photo.frame.editor.listener.LoaderTask;
import shivaji.maharaj.photo.frame.editor.listener.ScaleListener;
import shivaji.maharaj.photo.frame.editor.listener.TaskCallback;
import shivaji.maharaj.photo.frame.editor.model.BaseModel;
import shivaji.maharaj.photo.frame.editor.ui.ManagerCollage;
import shivaji.maharaj.photo.frame.editor.ui.adapter.FrameAdapter;
import shivaji.maharaj.photo.frame.editor.ui.callback.BitmapListener;
import shivaji.maharaj.photo.frame.editor.ui.callback.EditActionListener;
import shivaji.maharaj.photo.frame.editor.ui.callback.FrameActionListener;
import shivaji.maharaj.photo.frame.editor.ui.callback.HistoryListener;
import shivaji.maharaj.photo.frame.editor.ui.callback.MasterToolsListener;
import shivaji.maharaj.photo.frame.editor.ui.callback.PanelValueListener;
import shivaji.maharaj.photo.frame.editor.ui.callback.PanelVisibilityListener;
import shivaji.maharaj.photo.frame.editor.ui.callback.SeekListener;
import shivaji.maharaj.photo.frame.editor.ui.callback.SizeListener;
import shivaji.maharaj.photo.frame.editor.ui.callback.TextSelectionListener;
import shivaji.maharaj.photo.frame.editor.ui.components.BorderLayout;
import shivaji.maharaj.photo.frame.editor.ui.components.ImageLoadHelper;
import shivaji.maharaj.photo.frame.editor.ui.components.ImageLoadTarget;
import shivaji.maharaj.photo.frame.editor.ui.components.ListBackground;
import shivaji.maharaj.photo.frame.editor.ui.components.ListFilter;
import shivaji.maharaj.photo.frame.editor.ui.components.ListFrame;
import shivaji.maharaj.photo.frame.editor.ui.components.ListLayout;
import shivaji.maharaj.photo.frame.editor.ui.components.ToolsBottom;
import shivaji.maharaj.photo.frame.editor.ui.components.ToolsMasterBottom;
import shivaji.maharaj.photo.frame.editor.ui.components.ToolsSticker;
import shivaji.maharaj.photo.frame.editor.ui.components.ToolsTop;
import shivaji.maharaj.photo.frame.editor.ui.custom.FrameView;
import shivaji.maharaj.photo.frame.editor.ui.custom.TutPinchZoomOverlay;
import shivaji.maharaj.photo.frame.editor.ui.dialog.DialogInputText;
import shivaji.maharaj.photo.frame.editor.ui.dialog.NetworkErrorDialog;
import shivaji.maharaj.photo.frame.editor.ui.dialog.SaveConfirmDialog;
import shivaji.maharaj.photo.frame.editor.ui.display.ScreenSize;
import shivaji.maharaj.photo.frame.editor.ui.options.AppMode;
import shivaji.maharaj.photo.frame.editor.ui.options.EditorTab;
import shivaji.maharaj.photo.frame.editor.ui.options.EffectType;
import shivaji.maharaj.photo.frame.editor.ui.options.ProjectType;
import shivaji.maharaj.photo.frame.editor.ui.options.RotateDirection;
import shivaji.maharaj.photo.frame.editor.ui.options.TargetMode;
import shivaji.maharaj.photo.frame.editor.ui.options.TransformType;
import shivaji.maharaj.photo.frame.editor.ui.options.ZoomDirection;
import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;
import shivaji.util.Prefs;
import shivaji.xiaopo.flying.photo.ScaleImageView;
import shivaji.xiaopo.flying.photo.ZoomLayout;
import shivaji.xiaopo.flying.sticker.StickerView;

/**
 * Implements the callback interfaces of every tool panel, so the panels talk only to this
 * activity. Most edit handlers clear goToMenuOnBack, which makes Back ask to save instead of
 * leaving.
 */
public class PhotoEditorActivity extends BaseActivity implements ScaleListener, PanelValueListener, FrameActionListener, SeekListener, TextSelectionListener, SizeListener, MasterToolsListener, HistoryListener, PanelVisibilityListener {

    /**
     * Created only in collage mode by restoreCollageState and null in the other modes, which is
     * why onBackPressed and onCollageTouched check it for null.
     */
    private ListLayout listLayout;
    private List<BaseModel> frameModels;
    private String photoPath;
    private String framePath;
    private String frameFolderName;
    private String frameNumber;
    /**
     * Image paths read from BUNDLE_KEY_LIST_IMG_PICK in restoreCollageState. The collage grid is
     * built from them, and a size of 1 switches on the single-image layout.
     */
    private ArrayList<String> collageImagePaths;
    /**
     * Holds the border view's scale from before the capture in saveWithCapture. The background
     * half of the save then applies it to the captured border bitmap, because the capture itself
     * is taken with different scale values.
     */
    private float savedCollageScaleX;
    private float savedCollageScaleY;
    /**
     * Every background task registers its LoaderTask here so onDestroy can cancel it. It is
     * created in onCreate before the first task is started.
     */
    private ArrayList<LoaderTask> loaderTasks;
    private ToolsBottom toolsBottom;
    private ToolsMasterBottom toolsMasterBottom;
    private ToolsSticker toolsSticker;
    private ToolsTop toolsTop;
    /**
     * Stays PHOTO_EDITOR until the background part of onCreate replaces it with the mode from the
     * extras. Any code that runs earlier sees editor mode.
     */
    private AppMode appMode;
    public RewardedVideoHelper rewardedVideoHelper;
    /**
     * Either the ad shared by HomeActivity or one created here. onResume sets a listener on it, so
     * showInterstitialAd in onCreate has to run first.
     */
    InterstitialAd interstitialAd;


    /**
     * Set only by restoreCollageState. onCreate's onStart runs it after setupToolViews, so the
     * collage views are sized after the tools exist.
     */
    private ReadyCallback readyCallback;
    @BindView(R.id.frameView)
    FrameView frameView;
    /**
     * Set by a UI-thread capture in saveWithCapture. In collage mode it is drawn on later in the
     * background and becomes the saved image. In the other modes the background half replaces it
     * with a capture of layoutZoom.
     */
    private Bitmap rootCollageBitmap;
    private Bitmap borderCollageBitmap;
    private BorderLayout borderLayout;
    /**
     * The working bitmap in editor mode. Transforms copy it, the filter overlay is sized to it,
     * and saves and effects write it to disk.
     */
    private Bitmap photoBitmap;
    /**
     * Kept up to date by the sticker listener. onDeleteSticker removes this sticker in editor
     * mode.
     */
    private shivaji.xiaopo.flying.sticker.Sticker currentSticker;
    private DialogInputText textDialog;
    @BindView(R.id.root_layout_sticker_view)
    RelativeLayout layoutRootSticker;
    @BindView(R.id.layout_zoom_photo)
    ZoomLayout layoutZoom;
    @BindView(R.id.layoutAds)
    LinearLayout linearads;
    @BindView(R.id.mainView)
    FrameLayout mainView;
    @BindView(R.id.managerCollage)
    ManagerCollage managerCollage;
    @BindView(R.id.photo_filter_overlay)
    ScaleImageView photoFilter;
    @BindView(R.id.photo_main)
    ScaleImageView photoMain;
    @BindView(R.id.photo_zoom_tutorial)
    TutPinchZoomOverlay photoTutZoom;
    @BindView(R.id.root_collage)
    FrameLayout rootCollage;
    @BindView(R.id.seekBarAlphaStickerView)
    SeekBar seekBarAlphaForStickerView;
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    @BindView(R.id.viewBackgroundCollage)
    RelativeLayout viewBackgroundCollage;
    private boolean isSortTab;
    private ListBackground listBackground;
    private ListFilter listFilter;
    private ListFrame listFrame;
    /**
     * The action code handed to the picker and replayed to handlePickResult when the result
     * arrives. handlePickResult acts only on the value 1.
     */
    private int pickAction = 0;
    /**
     * A half-screen-width copy of the single collage image, used as the collage background.
     * CollageReadyCallback sets it to null after use, and a collage pick made through
     * pickCollageImages decodes a new one.
     */
    private Bitmap collageFirstBitmap = null;
    private float prevDx = 0.0f;
    private float prevDy = 0.0f;
    /**
     * Replaced in onCreate by the BUNDLE_KEY_FIRST_TAB_NAME extra. buildStickerIntent passes it on
     * only when isSortTab is set.
     */
    private StickerType stickerTab = StickerType.TATTOO;
    /**
     * Height the frame was fitted to in setFrameBitmap. Together with frameWidth it sets the
     * filter crop size in PHOTO_FRAME mode.
     */
    private int frameHeight = 0;
    /**
     * Collage layout index. It stays -1 until the extras or FrameAdapter's selection are read, and
     * editor mode sets it to 0.
     */
    private int layoutIndex = -1;
    /**
     * Built once by buildStickerIntent and reused. Only the sticker page index is refreshed on
     * each launch.
     */
    private Intent stickerIntent = null;
    /**
     * Set to true by rotate and flip. processEffect(EFFECT) then writes photoBitmap to a new file.
     * When it is false, processEffect hands on the existing photoPath without writing anything.
     * Loading a new photo resets it.
     */
    private boolean effectApplied = false;
    /**
     * False while an image download is running. Filter, background and frame selections made
     * during that time are ignored, so two downloads never overlap through these entry points.
     */
    private boolean canProcess = true;
    /**
     * Set by pickCollageImages and cleared by onActivityResult for every result, cancelled ones
     * included. While it is true, a collage pick becomes the background instead of a cell image.
     */
    private boolean awaitingCollagePick = false;
    /**
     * Read by onBackPressed once no panel has taken the back press: true goes straight to the
     * menu, false shows SaveConfirmDialog.
     */
    private boolean goToMenuOnBack = true;
    /**
     * Created along with the activity, so the zoom runnable is posted to the looper of the thread
     * that built it.
     */
    private Handler handler = new Handler();
    // Repeats a small zoom step every 30 ms until the zoom button is released
    private Runnable zoomRunnable = new Runnable() {
        @Override
        public void run() {
            // The step sign follows zoomType: 1 gives +0.05 each tick and 0 gives -0.05.
            PhotoEditorActivity.this.zoomStep = PhotoEditorActivity.this.zoomType == 1 ? 0.05F : -0.05F;
            View view = PhotoEditorActivity.this.getZoomedView();
            float scaleX = view.getScaleX();
            float scaleY = view.getScaleY();
            Logger.logInfo("PhotoEditorActivity", "ZOOM X:" + scaleX);
            Logger.logInfo("PhotoEditorActivity", "ZOOM TYPE:" + PhotoEditorActivity.this.zoomType);
            // Zooming in grows both axes until scaleX passes 8, and then snaps scaleX back to 8
            // while leaving scaleY as it is. For example, 7.98 becomes 8.03 on one tick and is
            // pinned to 8 on the next. Zooming out is handled the same way with a floor of 1.
            if (PhotoEditorActivity.this.zoomType == 1) {
                if (!(scaleX > 8.0f)) {
                    if (scaleX < 8.0f) {
                        PhotoEditorActivity.this.applyZoomScale(view, scaleX + PhotoEditorActivity.this.zoomStep, scaleY + PhotoEditorActivity.this.zoomStep);
                    }
                } else {
                    PhotoEditorActivity.this.applyZoomScale(view, 8.0f, scaleY);
                }
            } else {
                if (!(scaleX <= 1.0f)) {
                    if (scaleX > 1.0f) {
                        PhotoEditorActivity.this.applyZoomScale(view, scaleX + PhotoEditorActivity.this.zoomStep, scaleY + PhotoEditorActivity.this.zoomStep);
                    }
                } else {
                    PhotoEditorActivity.this.applyZoomScale(view, 1.0f, scaleY);
                }
            }
            // The runnable reschedules itself on every run, including runs at a limit. Ticks
            // therefore continue every 30 ms until onZoomIn or onZoomOut receives the release
            // action and removes them.
            PhotoEditorActivity.this.scheduleZoomStep();
        }
    };
    /**
     * Receives sticker events from stickerView. It is registered in setupStickerView.
     */
    private StickerView.OnStickerOperationListener stickerListener = new StickerTouchListener();
    /**
     * The last zoom scale, set by button zoom and pinch. applyTransform resets the zoom layout
     * when this is above 1, and then stores 0.
     */
    private float currentZoom = 0.0f;
    float zoomStep = 0.05f;
    /**
     * Number of collage cells, or the frame's cell count read from FrameAdapter. It is -1 until
     * set, and editor mode uses 1.
     */
    private int gridStyle = -1;
    private String lastBackgroundPath = "";
    private String lastFramePath = "";
    private int frameWidth = 0;
    private String sessionId = "" + System.currentTimeMillis();
    /**
     * 1 means zoom in and 0 means zoom out. It is set by onZoomIn and onZoomOut before the first
     * tick.
     */
    private int zoomType = 1;



    /**
     * Prefers the ad already held by HomeActivity. A newly created ad has only just begun loading,
     * so it will not be loaded yet on the same call and gets another loadAd instead of being
     * shown. A shared ad that is already loaded is shown at once.
     */
    private void showInterstitialAd() {
        interstitialAd = HomeActivity.interstitialAd;
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this, getResources().getString(R.string.KEY_FACEBOOK_INTER));
            interstitialAd.loadAd();
        }

        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }
    }


    /**
     * Parses the static selection strings on FrameAdapter. Text that is not a number throws
     * NumberFormatException.
     */
    private void readFrameSelection() {
        this.gridStyle = Integer.parseInt(FrameAdapter.selectedCollageNum);
        this.layoutIndex = Integer.parseInt(FrameAdapter.selectedCollageType);
    }

    /**
     * Runs on completion of the onCreate task. The sticker view is set up first because
     * setupStickerView creates toolsSticker, which other setup and many handlers rely on.
     */
    private void setupToolViews() {
        setupStickerView();
        this.toolsMasterBottom = new ToolsMasterBottom(this);
        this.toolsTop = new ToolsTop(this);
        this.toolsBottom = new ToolsBottom(this);
        this.listFilter = new ListFilter(this, this.photoFilter);
        if (this.isSortTab) {
            this.toolsMasterBottom.setStickerIcon(this.stickerTab);
        }
    }

    /**
     * Loads with isEditor set to true, so the picked image is downscaled into photo_main.jpg
     * before it is shown.
     */
    private void setupPhotoEditor() {
        this.layoutZoom.setListener(new ZoomListener());
        loadPhoto(this.photoPath, true);
    }

    /**
     * Also sets the sticker view's zoom scale back to 1, so sticker touch mapping agrees with the
     * unzoomed layout.
     */
    private void resetZoomState() {
        this.layoutZoom.resetZoom();
        this.stickerView.setZoomLayoutScale(1.0f);
    }

    private void setupStickerView() {
        this.stickerView.setOnStickerOperationListener(this.stickerListener);
        // Icons are 7% of the screen width: on a 1080 px screen, 1080 / 100 * 7 = 75 px square.
        // The minimum sticker width below is 1.3 times that, about 97 px.
        int iconSize = (int) ((ScreenSize.screenWidth / 100.0f) * 7.0f);
        shivaji.xiaopo.flying.sticker.BitmapStickerIcon closeIcon = new shivaji.xiaopo.flying.sticker.BitmapStickerIcon(scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close), iconSize, iconSize), 0);
        closeIcon.setIconEvent(new shivaji.xiaopo.flying.sticker.DeleteIconEvent());
        shivaji.xiaopo.flying.sticker.BitmapStickerIcon scaleIcon = new shivaji.xiaopo.flying.sticker.BitmapStickerIcon(scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale), iconSize, iconSize), 3);
        scaleIcon.setIconEvent(new shivaji.xiaopo.flying.sticker.ZoomIconEvent());
        shivaji.xiaopo.flying.sticker.BitmapStickerIcon flipIcon = new shivaji.xiaopo.flying.sticker.BitmapStickerIcon(scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip), iconSize, iconSize), 1);
        flipIcon.setIconEvent(new shivaji.xiaopo.flying.sticker.FlipHorizontallyIconEvent());
        this.stickerView.setIcons(Arrays.asList(closeIcon, scaleIcon, flipIcon));
        this.stickerView.setMinScaleWidth(closeIcon.getWidth() * 1.3f);
        this.stickerView.setBackgroundColor(Color.TRANSPARENT);
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);
        this.toolsSticker = new ToolsSticker(this, this.stickerView);
    }

    private void scheduleZoomStep() {
        this.handler.postDelayed(this.zoomRunnable, 30L);
    }

    private View getZoomedView() {
        return this.layoutZoom.getContentView();
    }

    private void constrainZoomLayout() {
        this.layoutZoom.constrainTranslation();
    }

    private Bitmap captureStickerView() {
        return AppUtils.captureView(this.stickerView);
    }

    private Bitmap captureStickersForSave() {
        // Returns null when stickerView.isNoneSticker() is true, and applyStickersToPhoto then changes
        // nothing.
        if (this.stickerView.isNoneSticker()) {
            return null;
        }
        // Borders and handles are hidden before the capture so they are not drawn into the bitmap.
        setStickerControls(false);
        return captureStickerView();
    }

    /**
     * Called from the background part of onApplySticker. The capture replaces photoBitmap through
     * a post to photoMain, so the display change and the clearing of the live stickers happen on
     * the UI thread. The JPEG write runs on the calling thread.
     */
    private void applyStickersToPhoto() {
        final Bitmap stickerBitmap = captureStickersForSave();
        if (stickerBitmap != null) {
            this.photoMain.post(new Runnable() {
                @Override
                public void run() {
                    PhotoEditorActivity.this.loadPhotoBitmap(stickerBitmap);
                    PhotoEditorActivity.this.refreshStickerView();
                    PhotoEditorActivity.this.setToolOnTopVisible(true);
                }
            });
            // photoPath is moved to the temp sticker file even when saveAsJpeg reports failure.
            // Only the log line depends on the result.
            this.photoPath = AppConfig.imageDir + ".tmp_photo_sticker.jpg";
            if (MediaUtils.saveAsJpeg(stickerBitmap, this.photoPath)) {
                Logger.logDebug("OnApplyToolsSticker", "pathFileEditor = " + this.photoPath);
            }
        }
    }

    /**
     * The file name comes from the current time, so each save writes a new file. Editor mode
     * writes the bitmap and the other modes capture views.
     */
    public void saveEditedPhoto() {
        String outputPath = AppConfig.storageRoot + "Picture" + System.currentTimeMillis() + ".jpg";
        if (this.appMode == AppMode.PHOTO_EDITOR) {
            saveLayoutPhoto(outputPath);
        } else {
            saveWithCapture(outputPath);
        }
    }

    private int getStickerIndexPage() {
        return Prefs.getInt("STICKER_INDEX_PAGE", 0);
    }

    /**
     * The intent is cached after the first build, so isSortTab and stickerTab are read only on
     * that first call. BUNDLE_KEY_STICKER_INDEX_PAGE is refreshed from Prefs on every call.
     */
    private Intent buildStickerIntent() {
        if (this.stickerIntent == null) {
            this.stickerIntent = new Intent(this, StickerActivityLibSticker.class);
            this.stickerIntent.putExtra("IS_SORT_TAB", this.isSortTab);
            this.stickerIntent.putExtra("KEY_RELOAD", "CATFACE_REQUEST_LIST_STICKER");
            this.stickerIntent.putExtra("DEFAULT_ID", RequestCodes.getRequestTypes());
            this.stickerIntent.putExtra("BUNDLE_KEY_URL_STICKER", "api/webservice.php?action=get_sticker_list");
            this.stickerIntent.putExtra("BUNDLE_KEY_COLOR_ITEMS", AppConfig.backgroundColors);
            if (this.isSortTab) {
                this.stickerIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", this.stickerTab);
            }
        }
        this.stickerIntent.putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", getStickerIndexPage());
        return this.stickerIntent;
    }

    /**
     * Request code 109. onActivityResult passes OK results to handleStickerResult on KITKAT and
     * later.
     */
    public void launchStickerPicker() {
        startActivityForResult(buildStickerIntent(), 109);
    }

    /**
     * The drawable must be a BitmapDrawable, because it is cast directly. Other drawable types
     * throw ClassCastException. Scaling is unfiltered.
     */
    private Drawable scaleDrawable(Drawable drawable, int width, int height) {
        return new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), width, height, false));
    }

    /**
     * Only this size setter calls requestLayout. setStickerSize and setBackgroundSize edit their
     * params and rely on a later layout pass, such as the one requested here in setFrameBitmap.
     */
    private void setLayoutZoomSize(int width, int height) {
        this.layoutZoom.getLayoutParams().width = width;
        this.layoutZoom.getLayoutParams().height = height;
        this.layoutZoom.requestLayout();
    }

    private void handleStickerResult(Intent data) {
        if (data != null) {
            String stickerPath = data.getStringExtra("BUNDLE_KEY_STICKER_PATH");
            Logger.logDebug("PhotoEditorActivity", "STICKER PATH >>" + stickerPath);
            int alpha = 255;
            // Paths containing Tattoo are added at alpha 125, about half of the full 255, so the
            // photo shows through.
            if (stickerPath.contains("Tattoo")) {
                alpha = 125;
            }
            Logger.logDebug("PhotoEditorActivity", "STICKER ALPHA >>" + alpha);
            Bitmap bitmap = BitmapFactory.decodeFile(stickerPath);
            if (bitmap != null) {
                this.toolsSticker.setMode(ToolsSticker.ToolMode.STICKER);
                // isFrame is false, so the sticker is padded to 1.5 times its size on a
                // transparent canvas before it is added.
                addStickerBitmap(bitmap, alpha, false);
                resetZoomState();
            }
            // The back flag is cleared even when the file could not be decoded and no sticker was
            // added.
            this.goToMenuOnBack = false;
        }
    }

    /**
     * Any action other than 1 is ignored. Editor mode replaces the whole photo and resets the
     * filter. Frame mode and an ordinary collage pick replace the selected cell's image. A pending
     * collage background pick decodes the image and uses it as the background.
     */
    private void handlePickResult(Intent data, int action) {
        if (action != 1) {
            return;
        }
        this.goToMenuOnBack = false;
        final String resultPath = data.getExtras().getString("KEY_PATH_IMAGE_RESULT");
        if (this.appMode == AppMode.PHOTO_EDITOR) {
            this.photoPath = resultPath;
            this.effectApplied = false;
            this.listFilter.resetToOriginal();
            loadPhoto(this.photoPath, true);
            resetZoomState();
            showStickerTools(false);
            Logger.logDebug("PhotoEditorActivity", "NEW PHOTO LOADED" + this.photoPath);
            return;
        }
        if (this.appMode == AppMode.PHOTO_FRAME) {
            this.framePath = resultPath;
            this.managerCollage.setSelectedImage(resultPath);
            return;
        }
        if (this.appMode == AppMode.PHOTO_COLLAGE) {
            Logger.logDebug("PhotoEditorActivity", "NEW PHOTO LOADED" + resultPath);
            if (this.awaitingCollagePick) {
                this.awaitingCollagePick = false;
                AppHelper.getInstance().showLoading(this);
                // The decode, EXIF fix and resize to half the screen width run in onDone. onStart
                // then applies the result as the background and hides the loader.
                AppHelper.getInstance().runBackgroundTask(new TaskCallback() {
                    @Override
                    public void onStart() {
                        PhotoEditorActivity.this.setBackgroundBitmap(PhotoEditorActivity.this.collageFirstBitmap, true);
                        AppHelper.getInstance().hideLoading();
                    }

                    @Override
                    public void onDone(boolean finished) {
                        PhotoEditorActivity.this.collageFirstBitmap = BitmapFactory.decodeFile(resultPath);
                        PhotoEditorActivity.this.collageFirstBitmap = MediaUtils.fixOrientation(PhotoEditorActivity.this.collageFirstBitmap, resultPath);
                        PhotoEditorActivity.this.collageFirstBitmap = AppHelper.getInstance().scaleBitmap(PhotoEditorActivity.this.collageFirstBitmap, ScreenSize.screenWidth / 2, ScreenSize.screenWidth / 2);
                    }
                }, new LoaderListener() {
                    @Override
                    public void onLoaded(LoaderTask loaderTask) {
                        PhotoEditorActivity.this.loaderTasks.add(loaderTask);
                    }
                });
                return;
            }
            this.managerCollage.setSelectedImage(resultPath);
        }
    }

    /**
     * Fits the frame to the screen width while keeping its aspect ratio. If that is taller than
     * frameView and frameView's height is known, it fits to the height instead. Example: a
     * 1000x1500 frame on a 1080 px screen becomes 1080x1620. With a frameView height of 1400, it
     * becomes 933x1400, since integer division truncates 1000*1400/1500.
     */
    private void setFrameBitmap(Bitmap resource) {
        Logger.logErrorTagged("PhotoEditorActivity", "SET FRAME");
        this.frameView.setImageBitmap(resource);
        int screenWidth = ScreenSize.screenWidth;
        int screenHeight = (resource.getHeight() * screenWidth) / resource.getWidth();
        if (screenHeight > this.frameView.getHeightFrameView() && this.frameView.getHeightFrameView() != 0) {
            screenHeight = this.frameView.getHeightFrameView();
            screenWidth = (resource.getWidth() * screenHeight) / resource.getHeight();
        }
        setLayoutZoomSize(screenWidth, screenHeight);
        setStickerSize(screenWidth, screenHeight);
        setBackgroundSize(screenWidth, screenHeight);
        this.frameWidth = screenWidth;
        this.frameHeight = screenHeight;
        // The filter overlay is cropped again to the new frame size before the collage is told its
        // view size.
        updateFilterBitmap();
        this.managerCollage.setViewSize(screenWidth, screenHeight);
    }

    /**
     * Stickers get transparent padding: a 200x100 bitmap becomes 300x150, drawn at (50, 25).
     * Padding is skipped when isFrame is true, which is how text bitmaps are added. The new
     * sticker is then selected.
     */
    private void addStickerBitmap(Bitmap bitmap, int alpha, boolean isFrame) {
        Bitmap padded = bitmap;
        if (!isFrame) {
            int paddedWidth = (int) (bitmap.getWidth() * 1.5f);
            int paddedHeight = (int) (bitmap.getHeight() * 1.5f);
            Bitmap newBitmap = Bitmap.createBitmap(paddedWidth, paddedHeight, Bitmap.Config.ARGB_8888);
            new Canvas(newBitmap).drawBitmap(bitmap, (paddedWidth / 2.0f) - (bitmap.getWidth() / 2.0f), (paddedHeight / 2.0f) - (bitmap.getHeight() / 2.0f), null);
            padded = newBitmap;
        }
        this.stickerView.addSticker(new shivaji.xiaopo.flying.sticker.DrawableSticker(MediaUtils.toDrawable(getResources(), padded)).setAlpha(alpha));
        setStickerSelected(true);
    }

    /**
     * With isAsync set, the bitmap is scaled to a screen-width square and used both as the preview
     * and the collage background. Otherwise it is tiled to fill the background view, and the tiled
     * result is rendered into a bitmap of the view's size for ManagerCollage.
     */
    private void setBackgroundBitmap(Bitmap resource, boolean isAsync) {
        this.goToMenuOnBack = false;
        if (isAsync) {
            Bitmap scaledBitmap = AppHelper.getInstance().scaleBitmap(resource, ScreenSize.screenWidth, ScreenSize.screenWidth);
            this.managerCollage.setBackgroundBitmapCollage(scaledBitmap);
            this.viewBackgroundCollage.setBackground(new BitmapDrawable(getResources(), scaledBitmap));
            Logger.logErrorTagged("PhotoEditorActivity", "Blur for background");
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
        drawable.setTileModeX(Shader.TileMode.REPEAT);
        drawable.setTileModeY(Shader.TileMode.REPEAT);
        this.viewBackgroundCollage.setBackground(drawable);
        int w = this.viewBackgroundCollage.getWidth();
        int h = this.viewBackgroundCollage.getHeight();
        // Needs the background view to be laid out already, because Bitmap.createBitmap rejects a
        // width or height of 0.
        Bitmap temp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(temp);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(backgroundCanvas);
        this.managerCollage.setBackgroundBitmapCollage(temp);
    }

    /**
     * Runs inside the onCreate background task, so the frame file is decoded here. Collage setup
     * and frame sizing are posted through postToHandler because they change views. Touch on the
     * zoom layout is turned off, so pinch zoom does not move the frame.
     */
    private void restoreFrameState(Bundle extras) {
        this.goToMenuOnBack = false;
        setTouchEnabled(false);
        this.framePath = extras.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
        this.frameFolderName = extras.getString("foldername", "");
        this.frameNumber = extras.getString("framenumber", "");
        readFrameSelection();
        this.listFrame = new ListFrame(this, this.mainView, this.frameModels, this.frameFolderName, this.frameNumber);
        // A frame file that cannot be decoded gives null, and the size log lines below would then
        // throw.
        final Bitmap frameBitmap = BitmapFactory.decodeFile(this.framePath);
        AppHelper.getInstance().postToHandler(new ActionListener() {
            @Override
            public void onStart() {
                PhotoEditorActivity.this.managerCollage.initCollage(PhotoEditorActivity.this, ScreenSize.screenWidth, PhotoEditorActivity.this.collageImagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.layoutIndex, ProjectType.PHOTO_FRAME, PhotoEditorActivity.this);
                PhotoEditorActivity.this.setFrameBitmap(frameBitmap);
            }
        });
        Logger.logErrorTagged("PhotoEditorActivity", "pathFileFrame = " + this.framePath);
        Logger.logErrorTagged("PhotoEditorActivity", "bitmap.getWidth() = " + frameBitmap.getWidth());
        Logger.logErrorTagged("PhotoEditorActivity", "bitmap.getHeight() = " + frameBitmap.getHeight());
    }

    /**
     * Also stores the scale in currentZoom and in the zoom layout, so a later pinch continues from
     * the button-set scale.
     */
    private void applyZoomScale(View contentView, float scale, float scaleY) {
        this.currentZoom = scale;
        contentView.setScaleX(scale);
        contentView.setScaleY(scaleY);
        this.layoutZoom.setLastScale(scale);
    }

    /**
     * canProcess stays false until the download either completes or fails, and both paths hide the
     * download dialog. A completed image is routed by tab: filter overlay, tiled background, or
     * frame.
     */
    private void loadImageForTab(String downloadUrl, final EditorTab targetTab) {
        this.canProcess = false;
        loadImageWithCallback(downloadUrl, new EditActionListener() {
            @Override
            public void onDownloadFailed() {
                AppHelper.getInstance().hideDownloadDialog();
                PhotoEditorActivity.this.canProcess = true;
                AppHelper.getInstance().postToHandler(new NetworkErrorCallback());
            }

            @Override
            public void onDownloadProgress(int progressValue) {
                AppHelper.getInstance().updateProgress(progressValue);
            }

            @Override
            public void onDownloadComplete(Bitmap selectedBitmap) {
                if (targetTab == EditorTab.FILTER) {
                    PhotoEditorActivity.this.setFilterBitmap(selectedBitmap);
                } else if (targetTab == EditorTab.BACKGROUND) {
                    PhotoEditorActivity.this.setBackgroundBitmap(selectedBitmap, false);
                } else if (targetTab == EditorTab.FRAME) {
                    PhotoEditorActivity.this.setFrameBitmap(selectedBitmap);
                }
                AppHelper.getInstance().hideDownloadDialog();
                PhotoEditorActivity.this.canProcess = true;
            }

            @Override
            public void onDownloadStarted(String imageUrl) {
                AppHelper.getInstance().showDownloadDialog(PhotoEditorActivity.this);
            }

            // Posted through postToHandler, so the error dialog is opened by the handler and not
            // from the failure callback.
            class NetworkErrorCallback implements ActionListener {
                NetworkErrorCallback() {
                }

                @Override
                public void onStart() {
                    NetworkErrorDialog.show(PhotoEditorActivity.this);
                }
            }
        }, targetTab);
    }

    /**
     * Reports start, progress, completion or failure to actionListener. A cancelled load is not
     * reported as a failure: it starts again through loadImageForTab with the same tab.
     */
    private void loadImageWithCallback(String url, final EditActionListener actionListener, final EditorTab tab) {
        actionListener.onDownloadStarted(url);
        ImageLoadHelper.loadImage(this, url, new ImageLoadTarget(ImageLoadHelper.obtainImageView(this, url)) {
            @Override
            public void onLoadingCancelled(String imgUri, View view) {
                PhotoEditorActivity.this.loadImageForTab(imgUri, tab);
            }

            @Override
            public void onLoadingComplete(String imgUri, View view, Bitmap loadedImage) {
                actionListener.onDownloadComplete(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imgUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                actionListener.onDownloadFailed();
            }

            @Override
            public void onLoadingStarted(String imgUri, View view) {
            }
        }, new com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Progress in percent: 512 of 2048 bytes gives 25. The division is done in float,
                // so a total of 0 gives Infinity or NaN, and the cast turns those into
                // Integer.MAX_VALUE or 0.
                actionListener.onDownloadProgress((int) (((float) current / total) * 100.0f));
            }
        });
    }

    /**
     * Marks the photo as transformed so the next effect run writes it out. A zoomed-in layout is
     * reset first so the new bitmap is shown unzoomed.
     */
    private void applyTransform(final TransformType transform) {
        this.effectApplied = true;
        if (this.currentZoom > 1.0f) {
            resetZoomState();
            this.currentZoom = 0.0f;
        }
        AppHelper.getInstance().runBackgroundTask(new TaskCallback() {
            private Bitmap transformedBitmap;

            @Override
            public void onStart() {
                PhotoEditorActivity.this.loadPhotoBitmap(this.transformedBitmap);
                PhotoEditorActivity.this.showStickerTools(false);
            }

            @Override
            public void onDone(boolean finished) {
                // Works on a mutable copy of the current photo. If the copy is null,
                // transformedBitmap stays null and onStart passes null on.
                Bitmap sourceBitmap = PhotoEditorActivity.this.photoBitmap.copy(PhotoEditorActivity.this.photoBitmap.getConfig(), true);
                Matrix transformMatrix = new Matrix();
                // ROTATE turns the photo 90 degrees clockwise, and createBitmap swaps its size:
                // 800x600 becomes 600x800. FLIP_H mirrors left to right and FLIP_V top to bottom.
                // Other values keep an identity matrix.
                switch (transform) {
                    case ROTATE:
                        transformMatrix.setRotate(90.0f);
                        break;
                    case FLIP_H:
                        transformMatrix.postScale(-1.0f, 1.0f);
                        break;
                    case FLIP_V:
                        transformMatrix.postScale(1.0f, -1.0f);
                        break;
                    default:
                        break;
                }
                if (sourceBitmap != null) {
                    this.transformedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), transformMatrix, true);
                }
            }
        }, new LoaderListener() {
            @Override
            public void onLoaded(LoaderTask loaderTask) {
                PhotoEditorActivity.this.loaderTasks.add(loaderTask);
            }
        });
    }

    /**
     * The file is written in the background and inside the app's image directory, which is created
     * if it is missing.
     */
    private void processEffect(final EffectType effectType, final String outputFileName) {
        AppHelper.getInstance().showLoading(this);
        AppHelper.getInstance().runBackgroundTask(new TaskCallback() {
            private String outputPath;
            private boolean success = false;

            @Override
            public void onDone(boolean finished) {
                String imageDir = AppConfig.imageDir;
                MediaUtils.ensureDir(imageDir);
                this.outputPath = imageDir + outputFileName;
                // BLUR writes photoBitmap when isFilterModified() is false, and otherwise a
                // capture of the sticker view. onStart starts no activity for BLUR, so the file is
                // written and loading is hidden.
                if (effectType == EffectType.BLUR) {
                    if (!PhotoEditorActivity.this.isFilterModified()) {
                        this.success = PhotoEditorActivity.this.saveBitmapToPath(this.outputPath, PhotoEditorActivity.this.photoBitmap);
                        return;
                    }
                    this.success = PhotoEditorActivity.this.saveBitmapToPath(this.outputPath, PhotoEditorActivity.this.captureStickerView());
                } else if (effectType == EffectType.EFFECT) {
                    // With no pending rotate or flip, the current photoPath is handed on unchanged
                    // and nothing is written.
                    if (!PhotoEditorActivity.this.effectApplied) {
                        this.success = true;
                        this.outputPath = PhotoEditorActivity.this.photoPath;
                        return;
                    }
                    this.success = MediaUtils.saveAsJpeg(PhotoEditorActivity.this.photoBitmap, this.outputPath);
                }
            }

            @Override
            public void onStart() {
                // Only a successful EFFECT run opens FilterEffectsActivity, with request code 112,
                // which handleEffectResult answers.
                if (this.success && effectType != EffectType.BLUR) {
                    FilterEffectsActivity.startForResult(PhotoEditorActivity.this, this.outputPath, 112);
                }
                AppHelper.getInstance().hideLoading();
            }
        }, new LoaderListener() {
            @Override
            public void onLoaded(LoaderTask loaderTask) {
                PhotoEditorActivity.this.loaderTasks.add(loaderTask);
            }
        });
    }

    private boolean saveBitmapToPath(String outputPath, Bitmap sourceBitmap) {
        return MediaUtils.saveAsJpeg(sourceBitmap, outputPath);
    }

    private void setStickerSize(int width, int height) {
        this.stickerView.getLayoutParams().width = width;
        this.stickerView.getLayoutParams().height = height;
    }

    /**
     * Loads the returned file with isEditor set to false, so it keeps its size and only gets the
     * EXIF orientation fix.
     */
    private void handleEffectResult(Intent data) {
        this.goToMenuOnBack = false;
        this.photoPath = data.getStringExtra(FilterEffectsActivity.EXTRA_PATH);
        loadPhoto(this.photoPath, false);
        this.effectApplied = false;
        resetZoomState();
        Logger.logDebug("PhotoEditorActivity", "PHOTO APPLIED EFFECTS: " + this.photoPath);
    }

    /**
     * Can be called from background tasks. Only the field is written here, and the image view is
     * updated later through PhotoLoadedCallback on the handler.
     */
    private void loadPhotoBitmap(Bitmap bitmap) {
        Logger.logDebug("PhotoEditorActivity", "loadPhotoBitmap");
        this.photoBitmap = bitmap;
        AppHelper.getInstance().postToHandler(new PhotoLoadedCallback());
    }

    /**
     * Builds the collage from the picked paths and sets up the border panel's values. It sets
     * readyCallback, so the final view sizing and background happen in onCreate's onStart.
     */
    private void restoreCollageState(Bundle extras) {
        this.goToMenuOnBack = false;
        setTouchEnabled(false);
        this.gridStyle = extras.getInt("BUNDLE_KEY_GRID_STYLE");
        this.layoutIndex = extras.getInt("BUNDLE_KEY_IMAGE_INDEX");
        this.collageImagePaths = extras.getStringArrayList("BUNDLE_KEY_LIST_IMG_PICK");
        this.listLayout = new ListLayout(this, this.mainView, this.gridStyle);
        this.managerCollage.initCollage(this, ScreenSize.screenWidth, this.collageImagePaths, 0, 1, ProjectType.PHOTO_COLLAGE, this);
        this.borderLayout = new BorderLayout(this, this.mainView);
        int maxProgressSpace;
        // A single picked image allows spacing up to 200 instead of 100. It hides the corner
        // control and keeps a half-screen-width copy of the image as the background source.
        if (this.collageImagePaths.size() == 1) {
            maxProgressSpace = 200;
            this.collageFirstBitmap = BitmapFactory.decodeFile(this.collageImagePaths.get(0));
            this.collageFirstBitmap = AppHelper.getInstance().scaleBitmap(this.collageFirstBitmap, ScreenSize.screenWidth / 2, ScreenSize.screenWidth / 2);
            this.borderLayout.hideCorners();
        } else {
            maxProgressSpace = 100;
        }
        // The third progress value and the third maximum go to the same control, which starts at
        // 100 out of 100 or 200.
        this.borderLayout.setProgressValues(this.managerCollage.getCorner(), this.managerCollage.getSpace(), 100);
        this.borderLayout.setMaxProgress(this.managerCollage.getMaxProgressCorner(), this.managerCollage.getMaxProgressSpace(), maxProgressSpace);
        Logger.logErrorTagged("PhotoEditorActivity", "managerCollage.getCorner() = " + this.managerCollage.getCorner());
        Logger.logErrorTagged("PhotoEditorActivity", "managerCollage.getSpace() = " + this.managerCollage.getSpace());
        Logger.logErrorTagged("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>");
        this.readyCallback = new CollageReadyCallback();
    }

    /**
     * Saves finish inside background tasks, so the next screen is opened on the UI thread.
     */
    private void showSavedPhoto(final String outputPath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The window ignores touches while the next activity is being started, and the flag
                // is cleared straight after.
                PhotoEditorActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                PhotoEditorActivity.this.openSavedPhotoActivity(outputPath);
                PhotoEditorActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    /**
     * Editor loads write a JPEG copy at quality 85 to photo_main.jpg, scaled to the screen and
     * rotated by EXIF, then decode that copy. photoPath is pointed at the copy.
     */
    private void loadPhoto(String imagePath, boolean isEditor) {
        if (isEditor) {
            String imageDir = AppConfig.imageDir;
            MediaUtils.ensureDir(imageDir);
            this.photoPath = imageDir + "photo_main.jpg";
            try {
                saveScaledBitmap(imagePath, this.photoPath, 85);
                loadPhotoBitmap(BitmapFactory.decodeFile(this.photoPath));
                Logger.logDebug("PhotoEditorActivity", "PHOTO IS REDUCE DONE");
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        // A path that cannot be decoded passes null on, and the size log below would then throw.
        Bitmap bitmap = MediaUtils.fixOrientation(BitmapFactory.decodeFile(imagePath), imagePath);
        loadPhotoBitmap(bitmap);
        Logger.logErrorTagged("PhotoEditorActivity", "FIX ORIGIN SIZE: " + bitmap.getByteCount());
    }

    @SuppressLint("WrongConstant")
    private void setBackgroundSize(int width, int height) {
        this.viewBackgroundCollage.getLayoutParams().width = width;
        this.viewBackgroundCollage.getLayoutParams().height = height;
        this.viewBackgroundCollage.setVisibility(View.VISIBLE);
    }

    /**
     * A blur result also resets the filter list to its original state, as a newly picked photo
     * does.
     */
    private void handleBlurResult(Intent data) {
        this.goToMenuOnBack = false;
        this.effectApplied = false;
        this.listFilter.resetToOriginal();
        this.photoPath = data.getStringExtra("BUNDLE_KEY_PATH_FILE_BLUR");
        loadPhoto(this.photoPath, false);
        Logger.logDebug("PhotoEditorActivity", "PHOTO APPLIED BLUR: " + this.photoPath);
        resetZoomState();
    }

    /**
     * The downloaded filter is stored in the list, cropped to the current target size by
     * updateFilterBitmap, and made visible. Passing true to updateFilterPreview skips resetting it
     * to the original.
     */
    private void setFilterBitmap(Bitmap sourceBitmap) {
        this.listFilter.setCurrentBitmap(sourceBitmap);
        this.photoFilter.setImageBitmap(sourceBitmap);
        updateFilterBitmap();
        updateFilterPreview(true);
    }

    /**
     * Single-photo mode uses a one-cell layout, index 0. Back goes straight to the menu until an
     * edit clears the flag, and touch is on for pinch zoom.
     */
    private void restoreEditorState(Bundle extras) {
        this.goToMenuOnBack = true;
        setTouchEnabled(true);
        this.gridStyle = 1;
        this.layoutIndex = 0;
        this.photoPath = extras.getString("BUNDLE_KEY_PATH_FILE_EDITOR", "");
        Logger.logErrorTagged("PhotoEditorActivity", "pathFileEditor = " + this.photoPath);
        setupPhotoEditor();
    }

    /**
     * Loads the cropped file at full size and clears effectApplied, so the next effect run starts
     * from this file.
     */
    private void handleCropResult(Intent data) {
        this.goToMenuOnBack = false;
        this.effectApplied = false;
        this.photoPath = data.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
        loadPhoto(this.photoPath, false);
        resetZoomState();
        Logger.logDebug("PhotoEditorActivity", "PHOTO CROP RESULT: " + this.photoPath);
    }

    private void saveWithCapture(final String outputPath) {
        if (this.appMode == AppMode.PHOTO_COLLAGE) {
            this.savedCollageScaleX = this.managerCollage.getViewBorder().getScaleX();
            this.savedCollageScaleY = this.managerCollage.getViewBorder().getScaleY();
            // Squashing the border view to scale 0 keeps it out of the root capture. It is then
            // restored and captured on its own, so the two layers can be combined in the
            // background.
            this.managerCollage.getViewBorder().setScaleX(0.0f);
            this.rootCollageBitmap = AppUtils.captureView(this.rootCollage);
            this.managerCollage.getViewBorder().setScaleX(this.savedCollageScaleX);
            // Everything from here on happens in the background task. The border is rescaled by
            // the saved and the collage scale, then centered on the root capture. For a 1080 root
            // and a 1000 border, the offset is 40. The sticker capture is drawn on top.
            this.borderCollageBitmap = AppUtils.captureView(this.managerCollage.getViewBorder());
        }
        AppHelper.getInstance().showLoading(this);
        AppHelper.getInstance().runBackgroundTask(new TaskCallback() {
            @Override
            public void onStart() {
                AppHelper.getInstance().hideLoading();
                AppUtils.scanFile(PhotoEditorActivity.this, outputPath);
            }

            @Override
            public void onDone(boolean finished) {
                if (PhotoEditorActivity.this.appMode == AppMode.PHOTO_COLLAGE) {
                    Bitmap stickerBitmap;
                    Matrix borderMatrix = new Matrix();
                    borderMatrix.postScale(PhotoEditorActivity.this.savedCollageScaleX, PhotoEditorActivity.this.savedCollageScaleY);
                    float photoScale = PhotoEditorActivity.this.managerCollage.getScaleX();
                    PhotoEditorActivity.this.borderCollageBitmap = Bitmap.createBitmap(PhotoEditorActivity.this.borderCollageBitmap, 0, 0, PhotoEditorActivity.this.borderCollageBitmap.getWidth(), PhotoEditorActivity.this.borderCollageBitmap.getHeight(), borderMatrix, true);
                    PhotoEditorActivity.this.borderCollageBitmap = AppHelper.getInstance().scaleBitmap(PhotoEditorActivity.this.borderCollageBitmap, (int) (PhotoEditorActivity.this.borderCollageBitmap.getHeight() * photoScale), (int) (PhotoEditorActivity.this.borderCollageBitmap.getWidth() * photoScale));
                    stickerBitmap = AppUtils.captureView(PhotoEditorActivity.this.stickerView);
                    Canvas collageCanvas = new Canvas(PhotoEditorActivity.this.rootCollageBitmap);
                    Paint drawPaint = new Paint();
                    collageCanvas.drawBitmap(PhotoEditorActivity.this.borderCollageBitmap, (PhotoEditorActivity.this.rootCollageBitmap.getWidth() / 2) - (PhotoEditorActivity.this.borderCollageBitmap.getWidth() / 2), (PhotoEditorActivity.this.rootCollageBitmap.getHeight() / 2) - (PhotoEditorActivity.this.borderCollageBitmap.getHeight() / 2), drawPaint);
                    collageCanvas.drawBitmap(stickerBitmap, 0.0f, 0.0f, drawPaint);
                } else {
                    // In editor and frame modes, one capture of the zoom layout holds every layer.
                    PhotoEditorActivity.this.rootCollageBitmap = AppUtils.captureView(PhotoEditorActivity.this.layoutZoom);
                }
                // The saved-photo screen opens only when the JPEG write succeeds. onStart still
                // hides the loader and passes the path to scanFile either way.
                if (MediaUtils.saveAsJpeg(PhotoEditorActivity.this.rootCollageBitmap, outputPath)) {
                    PhotoEditorActivity.this.showSavedPhoto(outputPath);
                }
            }
        }, new LoaderListener() {
            @Override
            public void onLoaded(LoaderTask loaderTask) {
                PhotoEditorActivity.this.loaderTasks.add(loaderTask);
            }
        });
    }

    /**
     * Editor-mode save. It writes the sticker view capture when isFilterModified() is true, and
     * photoBitmap otherwise.
     */
    private void saveLayoutPhoto(final String outputPath) {
        AppHelper.getInstance().showLoading(this);
        AppHelper.getInstance().runBackgroundTask(new TaskCallback() {
            @Override
            public void onStart() {
                AppHelper.getInstance().hideLoading();
                AppUtils.scanFile(PhotoEditorActivity.this, outputPath);
            }

            @Override
            public void onDone(boolean finished) {
                boolean saved;
                if (PhotoEditorActivity.this.isFilterModified()) {
                    saved = MediaUtils.saveAsJpeg(PhotoEditorActivity.this.captureStickerView(), outputPath);
                } else {
                    saved = MediaUtils.saveAsJpeg(PhotoEditorActivity.this.photoBitmap, outputPath);
                }
                if (saved) {
                    PhotoEditorActivity.this.showSavedPhoto(outputPath);
                }
            }
        }, new LoaderListener() {
            @Override
            public void onLoaded(LoaderTask loaderTask) {
                PhotoEditorActivity.this.loaderTasks.add(loaderTask);
            }
        });
    }

    /**
     * Called from the onCreate background task, so the overlay is shown or hidden on the UI
     * thread.
     */
    private void setTutorialVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    PhotoEditorActivity.this.photoTutZoom.showIfNeeded();
                } else {
                    PhotoEditorActivity.this.photoTutZoom.hide();
                }
            }
        });
    }

    /**
     * Sets the back flag to true, so pressing Back after returning from the saved photo goes to
     * the menu.
     */
    private void openSavedPhotoActivity(String photoPath) {
        this.goToMenuOnBack = true;
        Intent intent = new Intent(this, SavedPhotoActivity.class);
        intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", photoPath);
        startActivity(intent);
    }

    private void setTouchEnabled(boolean enabled) {
        this.layoutZoom.setEnableTouch(enabled);
    }

    /**
     * Always shows the editor variant of the bottom tools, and runs on the UI thread because
     * sticker callbacks call it.
     */
    private void showMainTools(final boolean visible) {
        Logger.logDebug("PhotoEditorActivity", "showMainPhotoTools: " + visible);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    PhotoEditorActivity.this.toolsBottom.show(TargetMode.FOR_PHOTO_EDITOR);
                } else {
                    PhotoEditorActivity.this.toolsBottom.hide();
                }
            }
        });
    }

    /**
     * When showing, the seek bar is set to the selected sticker's alpha, from 0 to 255.
     * Drawable.getAlpha exists only from API 19, so older versions read it through AppUtils.
     * Selecting also hides the top bar.
     */
    private void setStickerSelected(boolean isShow) {
        setStickerControls(isShow);
        if (isShow) {
            shivaji.xiaopo.flying.sticker.Sticker sticker = this.stickerView.getCurrentSticker();
            if (sticker != null) {
                int alpha = MediaUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT ? sticker.getDrawable().getAlpha() : AppUtils.getDrawableAlpha(sticker.getDrawable());
                this.seekBarAlphaForStickerView.setProgress(alpha);
            }
        }
        if (isShow) {
            setToolOnTopVisible(false);
        }
    }

    /**
     * toolsSticker is checked for null because this can run before setupStickerView has created
     * it.
     */
    private void setStickerControls(boolean show) {
        this.stickerView.setShowIcons(show);
        this.stickerView.setShowBorder(show);
        this.stickerView.postInvalidate();
        if (this.toolsSticker != null) {
            this.toolsSticker.setAlphaVisible(show);
        }
    }

    private void showStickerTools(boolean show) {
        if (this.toolsSticker != null) {
            // In editor mode the filter preview is rescaled to the photo every time.
            this.toolsSticker.setToolsVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (this.appMode == AppMode.PHOTO_EDITOR) {
            updateFilterPreview(false);
        }
    }

    /**
     * Allows from 1 to 9 images and returns through request code 110 to handlePickResult.
     */
    private void openImagePicker(int actionType) {
        MediaUtils.getColor(this, R.color.bg_bar_top_extends);
        this.pickAction = actionType;
        Intent intent = new Intent(this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
        intent.putExtra("KEY_ACTION", this.pickAction);
        startActivityForResult(intent, 110);
    }

    /**
     * The next pick result is treated as the collage background, unless onActivityResult clears
     * the flag first.
     */
    public void pickCollageImages() {
        this.awaitingCollagePick = true;
        openImagePicker(1);
    }

    @SuppressLint("WrongConstant")
    public void goToMenu() {
        Intent intent = new Intent(this, MenuActivity.class);
        // An existing MenuActivity is reused and every activity above it is closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Picks the smaller of the rounded height and width ratios, then increases it while the
     * sampled pixel count is still more than twice the requested area. For 4000x3000 with a
     * request of 1440x1080, both ratios round to 3, and 12,000,000 / 9 is below 3,110,400, so the
     * result is 3. The decoder rounds it down to a power of two and uses 2.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int scale = 1;
        if (outHeight > reqHeight || outWidth > reqWidth) {
            int heightRatio = Math.round((float) outHeight / reqHeight);
            int widthRatio = Math.round((float) outWidth / reqWidth);
            if (heightRatio >= widthRatio) {
                scale = widthRatio;
            } else {
                scale = heightRatio;
            }
        }
        while ((float) (outWidth * outHeight) / (scale * scale) > (reqWidth * reqHeight) * 2) {
            scale++;
        }
        return scale;
    }

    @Override
    public void onPickPhoto() {
        showMainTools(false);
        openImagePicker(1);
    }

    @Override
    public void onFrameAlphaChanged(float alpha) {
        if (this.frameView != null) {
            this.frameView.setAlpha(alpha);
        }
    }

    /**
     * Editor mode starts the repeating zoom tick. Frame and collage modes pass continuous zoom to
     * ManagerCollage, and action 1 stops it.
     */
    @Override
    public void onZoomIn(int action) {
        if (this.appMode == AppMode.PHOTO_EDITOR) {
            this.zoomType = 1;
            this.goToMenuOnBack = false;
            // action 1 is the release. removeCallbacks drops every pending post of zoomRunnable,
            // and constrainZoomLayout runs once. Any other value posts another tick, so repeated
            // calls can stack several posts; all of them are removed together on release.
            if (action == 1) {
                this.handler.removeCallbacks(this.zoomRunnable);
                Logger.logDebug("PhotoEditorActivity", "ZOOM IN >> TOUCH UP");
                constrainZoomLayout();
                return;
            }
            scheduleZoomStep();
            return;
        }
        this.goToMenuOnBack = false;
        if (action == 1) {
            this.managerCollage.stopZoom();
        } else {
            this.managerCollage.setZoomMode(ZoomDirection.ZOOM_IN);
        }
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB and a few color names, and throws
     * IllegalArgumentException for anything else.
     */
    public void setColorFromString(String colorString) {
        this.goToMenuOnBack = false;
        applyBackgroundColor(Color.parseColor(colorString));
    }

    /**
     * Ignored while a download runs or when the same frame is picked again. Otherwise the frame is
     * downloaded and the new layout is read from FrameAdapter's selection.
     */
    @Override
    public void onFrameSelected(String framePathValue, int frameIndex) {
        if (this.canProcess && !this.lastFramePath.equals(framePathValue)) {
            this.lastFramePath = framePathValue;
            loadImageForTab(this.lastFramePath, EditorTab.FRAME);
            int saveIndexDefineCollage = this.layoutIndex;
            int saveTotalCollageItemContainer = this.gridStyle;
            readFrameSelection();
            Logger.logErrorTagged("TAG_FRAME", "");
            Logger.logErrorTagged("TAG_FRAME", "saveIndexDefineCollage = " + saveIndexDefineCollage);
            Logger.logErrorTagged("TAG_FRAME", "saveTotalCollageItemContainer = " + saveTotalCollageItemContainer);
            Logger.logErrorTagged("TAG_FRAME", "indexDefineCollage = " + this.layoutIndex);
            Logger.logErrorTagged("TAG_FRAME", "totalCollageItemContainer = " + this.gridStyle);
            Logger.logErrorTagged("TAG_FRAME", "=============================================================");
            // Only what changed is pushed to the collage: a new cell count rebuilds with the count
            // and index, and a new index alone calls updateLayoutIndex. Going from 2 cells at
            // index 0 to 3 cells at index 1 makes both calls.
            if (saveIndexDefineCollage != this.layoutIndex || saveTotalCollageItemContainer != this.gridStyle) {
                if (saveTotalCollageItemContainer != this.gridStyle) {
                    this.managerCollage.updateCollageCount(this.gridStyle, this.layoutIndex);
                }
                if (saveIndexDefineCollage != this.layoutIndex) {
                    this.managerCollage.updateLayoutIndex(this.layoutIndex);
                }
            }
        }
    }

    // Decodes the image downscaled to the screen, applies its EXIF rotation and writes it as JPEG
    public void saveScaledBitmap(String sourcePath, String outputPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        DisplayMetrics metrics = MediaUtils.getDisplayMetrics();
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        // If the bounds decode fails, outHeight is 0 and nothing is written. The caller then
        // decodes a file that may not exist.
        if (outHeight != 0 && screenWidth != 0.0f) {
            // The ratio is taken in float, so a 4000x3000 image gives 1.33.
            float imageRatio = (float) outWidth / outHeight;
            float screenRatio = screenHeight / screenWidth;
            float heightValue = outHeight;
            // The fit treats the screen as landscape: image height is bounded by the screen width,
            // and image width by the screen height. For 4000x3000 on a 1080x2340 screen, 1.33 <
            // 2.17, so the target becomes 1440x1080.
            if (heightValue > screenWidth || outWidth > screenHeight) {
                if (imageRatio < screenRatio) {
                    outWidth = (int) (outWidth * (screenWidth / heightValue));
                    outHeight = (int) screenWidth;
                } else {
                    // When the ratios are equal, the target is exactly screenHeight by
                    // screenWidth.
                    if (imageRatio > screenRatio) {
                        outHeight = (int) (heightValue * (screenHeight / outWidth));
                    } else {
                        outHeight = (int) screenWidth;
                    }
                    outWidth = (int) screenHeight;
                }
            }
            // The bounds from the first decode are still in options, so the sample size is worked
            // out from the full image size before the real decode.
            options.inSampleSize = calculateInSampleSize(options, outWidth, outHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];
            Bitmap decodedBitmap = BitmapFactory.decodeFile(sourcePath, options);
            // Draws the sampled image into the target through a scale around the target's center.
            // A 4000x3000 image sampled to 2000x1500 is drawn at (-280, -210) with scale 0.72,
            // which maps it exactly onto 1440x1080.
            Bitmap scaledBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            float targetWidth = outWidth;
            float scaleX = targetWidth / options.outWidth;
            float targetHeight = outHeight;
            float scaleY = targetHeight / options.outHeight;
            float centerX = targetWidth / 2.0f;
            float centerY = targetHeight / 2.0f;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(scaleX, scaleY, centerX, centerY);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // Paint.FILTER_BITMAP_FLAG filters the bitmap while it is scaled down.
            canvas.drawBitmap(decodedBitmap, centerX - decodedBitmap.getWidth() / 2, centerY - decodedBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            try {
                // Only the three rotation tags change the matrix. Mirrored or undefined
                // orientations keep the identity, so the image is copied unrotated. An unreadable
                // EXIF block skips rotation but still allows the write.
                int orientation = new ExifInterface(sourcePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Logger.logDebug("PhotoEditorActivity", "Exif: " + orientation);
                Matrix rotateMatrix = new Matrix();
                String message;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotateMatrix.postRotate(90.0f);
                    message = "Exif: " + orientation;
                    Logger.logDebug("PhotoEditorActivity", message);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotateMatrix.postRotate(180.0f);
                    message = "Exif: " + orientation;
                    Logger.logDebug("PhotoEditorActivity", message);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotateMatrix.postRotate(270.0f);
                    message = "Exif: " + orientation;
                    Logger.logDebug("PhotoEditorActivity", message);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotateMatrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The stream is closed by try-with-resources even when compress fails. A write error
            // is only printed, so callers find out only by decoding the output path.
            try (FileOutputStream out = new FileOutputStream(outputPath)) {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * forceReload allows the same background to be downloaded again. Otherwise a repeated path is
     * ignored, as is any path while a download is running.
     */
    public void setBackgroundPath(String bgPath, boolean forceReload) {
        if (!this.canProcess) {
            return;
        }
        if (forceReload || !this.lastBackgroundPath.equals(bgPath)) {
            this.lastBackgroundPath = bgPath;
            loadImageForTab(this.lastBackgroundPath, EditorTab.BACKGROUND);
        }
    }

    @Override
    public void onCollageTouched(boolean isSelected) {
        Logger.logDebug("PhotoEditorActivity", "COLLAGE TOUCHED!");
        showStickerTools(false);
        setStickerSelected(false);
        setToolOnTopVisible(false);
        // Touching a cell that is not selected opens the collage bottom tools and closes the
        // layout and frame lists.
        if (!isSelected) {
            this.toolsBottom.show(TargetMode.FOR_PHOTO_COLLAGE);
            if (this.listLayout != null) {
                this.listLayout.setLayoutVisibility(View.GONE);
            }
            if (this.listFrame != null) {
                this.listFrame.setLayoutVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimateToolsBottom() {
        this.toolsBottom.animateButtonsIn();
    }

    /**
     * Mirror of onZoomIn with zoomType 0: editor mode repeats shrink ticks down to scale 1, and
     * the other modes ask ManagerCollage to zoom out.
     */
    @Override
    public void onZoomOut(int action) {
        if (this.appMode == AppMode.PHOTO_EDITOR) {
            this.zoomType = 0;
            this.goToMenuOnBack = false;
            if (action == 1) {
                this.handler.removeCallbacks(this.zoomRunnable);
                Logger.logDebug("PhotoEditorActivity", "ZOOM OUT >> TOUCH UP");
                constrainZoomLayout();
                return;
            }
            scheduleZoomStep();
            return;
        }
        this.goToMenuOnBack = false;
        if (action == 1) {
            this.managerCollage.stopZoom();
        } else {
            this.managerCollage.setZoomMode(ZoomDirection.ZOOM_OUT);
        }
    }

    @SuppressLint("WrongConstant")
    public void updateFilterPreview(boolean forceZoom) {
        Bitmap originalBitmap;
        int width;
        // Unless forced, the overlay is reset to the unfiltered original, scaled to the photo in
        // editor mode or to the zoom layout's size otherwise. A forced call only clears the back
        // flag. Both paths leave the overlay visible.
        if (this.photoFilter != null && !forceZoom) {
            if (this.appMode == AppMode.PHOTO_EDITOR) {
                originalBitmap = this.listFilter.getOriginalBitmap();
                width = this.photoBitmap.getWidth();
                int height = this.photoBitmap.getHeight();
                originalBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
            } else {
                originalBitmap = this.listFilter.getOriginalBitmap();
                width = this.layoutZoom.getLayoutParams().width;
                int height = this.layoutZoom.getLayoutParams().height;
                originalBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
            }
            this.photoFilter.setImageBitmap(originalBitmap);
        } else {
            this.goToMenuOnBack = false;
        }
        this.photoFilter.setVisibility(View.VISIBLE);
    }

    public void updateFilterBitmap() {
        if (this.listFilter != null) {
            // The target is the photo's size in editor mode, the fitted frame size in frame mode,
            // and a screen-width square in collage mode.
            int targetWidth = this.appMode == AppMode.PHOTO_EDITOR ? this.photoBitmap.getWidth() : ScreenSize.screenWidth;
            int targetHeight = this.appMode == AppMode.PHOTO_EDITOR ? this.photoBitmap.getHeight() : ScreenSize.screenWidth;
            if (this.appMode == AppMode.PHOTO_FRAME) {
                targetWidth = this.frameWidth;
                targetHeight = this.frameHeight;
            }
            Bitmap bitmapFilter = this.listFilter.getCurrentBitmap();
            if (bitmapFilter != null) {
                Logger.logErrorTagged("PhotoEditorActivity", "bitmapFilter  [" + bitmapFilter.getWidth() + "][" + bitmapFilter.getHeight() + "]");
                float new_w_frame = targetWidth;
                // Scales to cover: the filter is fitted to the target width, and fitted to the
                // height instead if that leaves it too short. For a 1080x1080 target and an
                // 800x600 filter, 810 is too short, so the result is 1440x1080.
                float new_h_frame = (bitmapFilter.getHeight() * new_w_frame) / bitmapFilter.getWidth();
                if (new_h_frame < targetHeight) {
                    new_h_frame = targetHeight;
                    new_w_frame = (bitmapFilter.getWidth() * new_h_frame) / bitmapFilter.getHeight();
                }
                Logger.logErrorTagged("PhotoEditorActivity", "new  [" + new_w_frame + "][" + new_h_frame + "]");
                Bitmap temp = AppHelper.getInstance().scaleBitmap(bitmapFilter, (int) new_h_frame, (int) new_w_frame);
                // The crop is centered: a 1440-wide bitmap cut to 1080 starts at x = 180.
                float pos_x = (temp.getWidth() - targetWidth) / 2.0f;
                float pos_y = (temp.getHeight() - targetHeight) / 2.0f;
                Logger.logErrorTagged("PhotoEditorActivity", "Position  [" + pos_x + "][" + pos_y + "]");
                // createBitmap throws IllegalArgumentException if the crop rectangle leaves temp.
                // temp must therefore be at least targetWidth by targetHeight in both
                // directions.
                bitmapFilter = Bitmap.createBitmap(temp, (int) pos_x, (int) pos_y, targetWidth, targetHeight);
                Logger.logErrorTagged("PhotoEditorActivity", "bitmapFilter final [" + bitmapFilter.getWidth() + "][" + bitmapFilter.getHeight() + "]");
                Logger.logErrorTagged("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                this.photoFilter.setImageBitmap(bitmapFilter);
            }
        }
    }

    @Override
    public void onRotateLeft(int action) {
        this.goToMenuOnBack = false;
        if (this.appMode != AppMode.PHOTO_EDITOR) {
            // In collage mode, action 0 rotates the selected cell one step, and the frame check
            // below then returns. Frame mode rotates continuously until action 1. Editor mode does
            // nothing here.
            if (action == 0 && this.appMode == AppMode.PHOTO_COLLAGE) {
                this.managerCollage.rotateItemLeft();
            }
            if (this.appMode != AppMode.PHOTO_FRAME) {
                return;
            }
            if (action == 1) {
                this.managerCollage.stopRotate();
            } else {
                this.managerCollage.setRotateMode(RotateDirection.ROTATE_L);
            }
        }
    }

    /**
     * Shows or hides the top bar through ToolsTop.
     */
    public void setToolOnTopVisible(boolean isShow) {
        Logger.logDebug("PhotoEditorActivity", "======>> showToolOnTop: " + isShow);
        this.toolsTop.setTopVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFrameClicked() {
        this.listFrame.setLayoutVisibility(View.VISIBLE);
    }

    @Override
    public void onRotateRight(int action) {
        this.goToMenuOnBack = false;
        if (this.appMode != AppMode.PHOTO_EDITOR) {
            if (action == 0 && this.appMode == AppMode.PHOTO_COLLAGE) {
                this.managerCollage.rotateItemRight();
                return;
            }
            if (this.appMode != AppMode.PHOTO_FRAME) {
                return;
            }
            if (action == 1) {
                this.managerCollage.stopRotate();
            } else {
                this.managerCollage.setRotateMode(RotateDirection.ROTATE_R);
            }
        }
    }

    @Override
    public void onStickerClicked() {
        launchStickerPicker();
    }

    /**
     * Rotates the editor photo 90 degrees. In other modes it only clears the back flag.
     */
    @Override
    public synchronized void onRotatePhoto(int action) {
        this.goToMenuOnBack = false;
        if (this.appMode == AppMode.PHOTO_EDITOR) {
            applyTransform(TransformType.ROTATE);
        }
    }

    @Override
    public void onLayoutClicked() {
        this.listLayout.setLayoutVisibility(View.VISIBLE);
    }

    @Override
    public synchronized void onToolsBottomVisibilityChanged(int visibility) {
        Logger.logDebug("PhotoEditorActivity", " ======>> OnShowHideLayoutToolsBottom: " + visibility);
        // Hiding the bottom tools deselects collage items and brings back the top bar, unless the
        // sticker tools are open.
        if (visibility == View.GONE) {
            if (this.managerCollage != null && this.appMode == AppMode.PHOTO_COLLAGE) {
                this.managerCollage.updateSelectionState(false);
                this.managerCollage.setCollageItemContainerIsSelected(null);
            }
            if (!this.toolsSticker.isToolsShown()) {
                setToolOnTopVisible(true);
                return;
            }
        }
        setToolOnTopVisible(false);
    }

    @Override
    public void onBorderClicked() {
        this.borderLayout.setPanelVisible(View.VISIBLE);
    }

    /**
     * The filter image URL is built from the index, so index 4 loads filterUrl followed by 4.png.
     */
    @Override
    public void onFilterSelected(int index) {
        if (this.canProcess) {
            loadImageForTab(ApiUrls.filterUrl + index + ".png", EditorTab.FILTER);
        }
    }

    @Override
    public void onFilterClicked() {
        resetZoomState();
        this.listFilter.setLayoutVisibility(View.VISIBLE);
        this.toolsTop.setTopVisibility(View.GONE);
    }

    /**
     * Cells are resized in the background, and all items are refreshed once the task completes.
     */
    @Override
    public void onLayoutSelected(final int index) {
        Logger.logErrorTagged("PhotoEditorActivity", "OnItemLayoutClick index = " + index);
        AppHelper.getInstance().showLoading(this);
        AppHelper.getInstance().runBackgroundTask(new TaskCallback() {
            @Override
            public void onStart() {
                AppHelper.getInstance().hideLoading();
                PhotoEditorActivity.this.managerCollage.refreshAllItems();
            }

            @Override
            public void onDone(boolean finished) {
                PhotoEditorActivity.this.goToMenuOnBack = false;
                PhotoEditorActivity.this.managerCollage.resizeAllItems(index);
            }
        }, new LoaderListener() {
            @Override
            public void onLoaded(LoaderTask loaderTask) {
                PhotoEditorActivity.this.loaderTasks.add(loaderTask);
            }
        });
    }

    /**
     * Without write permission, this only requests it with code 112 and starts no effect.
     */
    @Override
    public void onEffectClicked() {
        if (AppHelper.getInstance().hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            processEffect(EffectType.EFFECT, ".tmp_photo.jpg");
        } else {
            AppHelper.getInstance().requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 112);
        }
    }

    @Override
    public void onCollageSizeChanged(int size) {
        this.goToMenuOnBack = false;
        this.managerCollage.applySize(size);
    }

    @Override
    public void onShareClicked() {
        saveEditedPhoto();
    }

    @Override
    public void onCornerChanged(int corner) {
        this.goToMenuOnBack = false;
        this.managerCollage.updateCorner(corner);
    }

    @Override
    public void onTextClicked() {
        setStickerControls(false);
        showTextDialog();
    }

    @Override
    public void onSpaceChanged(int space) {
        this.goToMenuOnBack = false;
        this.managerCollage.updateSpace(space);
    }

    @Override
    public void onBackgroundClicked() {
        this.listBackground.setLayoutVisibility(View.VISIBLE);
    }

    /**
     * Both the preview and the collage manager get the color, so the saved collage uses the same
     * background.
     */
    public void applyBackgroundColor(int color) {
        this.viewBackgroundCollage.setBackgroundColor(color);
        this.managerCollage.setBackgroundColorCollage(color);
    }

    /**
     * Without write permission, this only requests it with code 103 and does nothing else.
     */
    @Override
    public void onBlurClicked() {
        if (AppHelper.getInstance().hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            processEffect(EffectType.BLUR, ".tmp_photo_filter.jpg");
        } else {
            AppHelper.getInstance().requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 103);
        }
    }

    @Override
    public void onAddPhoto() {
        openImagePicker(1);
    }

    /**
     * Editor mode flips the whole photo, and the other modes flip the selected collage cell.
     */
    @Override
    public synchronized void onFlipVertical() {
        this.goToMenuOnBack = false;
        if (this.appMode == AppMode.PHOTO_EDITOR) {
            applyTransform(TransformType.FLIP_V);
        } else {
            this.managerCollage.flipSelectedVertical();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result changes nothing except the flag below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103:
                    handleBlurResult(data);
                    break;
                case 109:
                    // Sticker results are ignored before KITKAT, the API level from which
                    // Drawable.getAlpha used by sticker selection exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        handleStickerResult(data);
                    }
                    break;
                case 110:
                    handlePickResult(data, this.pickAction);
                    break;
                case 111:
                    handleCropResult(data);
                    break;
                case 112:
                    handleEffectResult(data);
                    break;
            }
        }
        // Cleared after the switch, so handlePickResult has already read it. A cancelled picker
        // leaves no pending background pick behind.
        this.awaitingCollagePick = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Each layer takes Back in turn: the tutorial, the sticker tools, then the panels in the
        // order below. The first one that reports it handled the press stops the chain, and only
        // then does goToMenuOnBack decide between menu and save dialog.
        if (this.photoTutZoom.isShown()) {
            this.photoTutZoom.hideAndMarkSeen();
        } else if (this.toolsSticker.isToolsShown() && this.toolsSticker.closeIfShown()) {
        } else {
            if (this.listBackground != null && this.listBackground.handleBackPressed()) {
                return;
            }
            if (this.borderLayout != null && this.borderLayout.hidePanelIfVisible()) {
                return;
            }
            if (this.listFrame != null && this.listFrame.handleBackPress()) {
                return;
            }
            if (this.toolsBottom != null && this.toolsBottom.hideIfShown()) {
                return;
            }
            if (this.listLayout != null && this.listLayout.handleBackPress()) {
                return;
            }
            if (this.listFilter != null && this.listFilter.handleBackPressed()) {
                return;
            }
            if (this.goToMenuOnBack) {
                goToMenu();
            } else {
                new SaveConfirmDialog(this, R.style.AppCompatAlertDialogStyle).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        setContentView(R.layout.pf_activity_photo_editor);
        ButterKnife.bind(this);
        // Created before any background task is started, because every LoaderListener adds to it.
        this.loaderTasks = new ArrayList<>();
        Prefs.putBoolean("isShowFullWhenActivityResult", true);
        rewardedVideoHelper = new RewardedVideoHelper(this, null);
        this.appMode = AppMode.PHOTO_EDITOR;
        final Bundle extras = getIntent().getExtras();
        // Must run before onResume, which sets a listener on interstitialAd.
        showInterstitialAd();
        // With no extras there is nothing to edit, so the activity finishes.
        if (extras != null) {
            AppHelper.getInstance().showLoading(this);
            AppHelper.getInstance().runBackgroundTask(new TaskCallback() {
                @Override
                public void onStart() {
                    PhotoEditorActivity.this.setupToolViews();
                    // Non-null only after restoreCollageState has run, which happens inside a post
                    // from onDone.
                    if (readyCallback != null) {
                        readyCallback.onReady();
                    }
                    AppHelper.getInstance().hideLoading();
                }

                @Override
                public void onDone(boolean finished) {
                    // Extras are read in the background task. getSerializable returns null for a
                    // missing key, and then no mode branch below runs.
                    stickerTab = (StickerType) extras.getSerializable("BUNDLE_KEY_FIRST_TAB_NAME");
                    isSortTab = extras.getBoolean("IS_SORT_TAB", false);
                    appMode = (AppMode) extras.getSerializable("BUNDLE_KEY_TYPE_PHOTO_EDITOR");
                    if (PhotoEditorActivity.this.appMode == AppMode.PHOTO_EDITOR) {
                        PhotoEditorActivity.this.restoreEditorState(extras);
                        PhotoEditorActivity.this.setTutorialVisible(true);
                    } else if (appMode == AppMode.PHOTO_COLLAGE) {
                        // It builds views, so it is posted to the UI thread, where it still runs
                        // before onStart.
                        AppHelper.getInstance().postToHandler(new ActionListener() {
                            @Override
                            public void onStart() {
                                restoreCollageState(extras);
                            }
                        });
                        setTutorialVisible(false);
                    } else if (appMode == AppMode.PHOTO_FRAME) {
                        restoreFrameState(extras);
                        setTutorialVisible(false);
                    }
                    Logger.logErrorTagged("PhotoEditorActivity", "typePhotoEditor = " + appMode);
                    Logger.logErrorTagged("PhotoEditorActivity", "totalCollageItemContainer = " + gridStyle);
                    Logger.logErrorTagged("PhotoEditorActivity", "indexDefineCollage = " + layoutIndex);
                }
            }, new PendingTaskCallback());
            return;
        }
        finish();
    }

    /**
     * Cancels registered tasks with interruption allowed, then stops the filter and layout list
     * loaders if they were created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        rewardedVideoHelper.destroyAd();
        Iterator it = this.loaderTasks.iterator();
        while (it.hasNext()) {
            LoaderTask task = (LoaderTask) it.next();
            if (task != null) {
                task.cancel(true);
            }
        }
        this.loaderTasks.clear();
        if (this.listFilter != null) {
            this.listFilter.cancelLoading();
        }
        if (this.listLayout != null) {
            this.listLayout.cancelTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        rewardedVideoHelper.pauseAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        rewardedVideoHelper.resumeAd();
        // After an ad is dismissed, the next one starts loading, so a later showInterstitialAd can
        // show it at once.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    @Override
    public synchronized void onFlipHorizontal() {
        this.goToMenuOnBack = false;
        if (this.appMode == AppMode.PHOTO_EDITOR) {
            applyTransform(TransformType.FLIP_H);
        } else {
            this.managerCollage.flipSelectedHorizontal();
        }
    }

    /**
     * In editor mode, the stickers are baked into the photo in the background, and the filter
     * overlay is shown when that finishes. In the other modes stickers stay live and only their
     * handles are hidden, because those saves capture the sticker view.
     */
    @Override
    public void onApplySticker() {
        if (this.appMode == AppMode.PHOTO_EDITOR) {
            AppHelper.getInstance().postToHandler(new ActionListener() {
                @Override
                public void onStart() {
                    AppHelper.getInstance().showLoading(PhotoEditorActivity.this);
                    AppHelper.getInstance().runBackgroundTask(new EditorTaskCallback(), new ResultCollector());
                }

                class ResultCollector implements LoaderListener {
                    @Override
                    public void onLoaded(LoaderTask loaderTask) {
                        PhotoEditorActivity.this.loaderTasks.add(loaderTask);
                    }
                }

                class EditorTaskCallback implements TaskCallback {
                    @Override
                    public void onStart() {
                        PhotoEditorActivity.this.updateFilterPreview(true);
                        AppHelper.getInstance().hideLoading();
                    }

                    @Override
                    public void onDone(boolean finished) {
                        PhotoEditorActivity.this.applyStickersToPhoto();
                    }
                }
            });
            resetZoomState();
            return;
        }
        setStickerControls(false);
    }

    /**
     * Editor mode removes the current sticker if there is one. The other modes only hide sticker
     * handles.
     */
    @Override
    public void onDeleteSticker() {
        if (this.appMode != AppMode.PHOTO_EDITOR) {
            setStickerControls(false);
            return;
        }
        if (this.currentSticker != null) {
            this.stickerView.remove(this.currentSticker);
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Sticker tools and handles are hidden before saving so they do not end up in a captured
     * image.
     */
    @Override
    public void onDoneClick() {
        if (this.toolsSticker.isToolsShown()) {
            showStickerTools(false);
            setStickerControls(false);
        }
        saveEditedPhoto();
    }

    /**
     * True only when listFilter exists and its isNotModified reports true. Save and blur use this
     * to choose between a view capture and photoBitmap.
     */
    public boolean isFilterModified() {
        return this.listFilter != null && this.listFilter.isNotModified();
    }

    /**
     * The dialog is created once and reused. Its text bitmap is added without padding at full
     * alpha, on KITKAT and later only.
     */
    public void showTextDialog() {
        if (textDialog == null) {
            textDialog = new DialogInputText(this, new BitmapListener() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    if (bitmap != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            addStickerBitmap(bitmap, 255, true);
                        }
                        resetZoomState();
                        goToMenuOnBack = false;
                    }
                }
            });
        }
        textDialog.showDialog();
        this.toolsSticker.setMode(ToolsSticker.ToolMode.TEXT);
    }


    public boolean isSortTabEnabled() {
        return this.isSortTab;
    }

    public AppMode getAppMode() {
        return this.appMode;
    }

    public ToolsTop getTopTools() {
        return this.toolsTop;
    }

    public ToolsMasterBottom getMainMenu() {
        return this.toolsMasterBottom;
    }

    public void setFilterVisible(boolean isShow) {
        this.photoFilter.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Only editor mode clears the stickers, because there they have been baked into photoBitmap.
     */
    public void refreshStickerView() {
        if (this.appMode == AppMode.PHOTO_EDITOR) {
            this.stickerView.removeAllStickers();
        }
    }

    /**
     * One-shot hook that onCreate's onStart runs after the tool views exist.
     */
    interface ReadyCallback {
        void onReady();
    }

    /**
     * Keeps currentSticker and the toolbars in step with sticker gestures. Touching, adding,
     * clicking or dragging a sticker selects it and hides the main and top tools.
     */
    class StickerTouchListener implements StickerView.OnStickerOperationListener {
        @Override
        public void onStickerZoomFinished(shivaji.xiaopo.flying.sticker.Sticker stickerItem) {
        }

        StickerTouchListener() {
        }

        @Override
        public void onStickerTouchedDown(shivaji.xiaopo.flying.sticker.Sticker stickerItem) {
            Logger.logDebug("PhotoEditorActivity", "onStickerTouchDown");
            // Nothing happens while stickerView.isNoneSticker() is true. Otherwise the sticker tools open, the
            // touched sticker becomes current, and the main and top tools are hidden.
            if (stickerView.isNoneSticker()) {
                return;
            } else {
                Logger.logDebug("PhotoEditorActivity", "SHOW STICKER TOOLS");
                showStickerTools(true);
                currentSticker = stickerView.getCurrentSticker();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    setStickerSelected(true);
                }
                showMainTools(false);

                if (toolsTop.isTopShown()) {
                    setToolOnTopVisible(false);
                }
            }
        }

        @Override
        public void onStickerAdded(shivaji.xiaopo.flying.sticker.Sticker stickerItem) {
            Logger.logDebug("PhotoEditorActivity", "onStickerAdded");
            if (stickerView.isNoneSticker()) {
                return;
            } else {
                if (appMode == AppMode.PHOTO_EDITOR) {
                    // A new sticker in editor mode resets the filter overlay to the unfiltered
                    // original.
                    updateFilterPreview(false);
                }
                showStickerTools(true);
                currentSticker = stickerView.getCurrentSticker();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    setStickerSelected(true);
                }
                showMainTools(false);

                if (toolsTop.isTopShown()) {
                    setToolOnTopVisible(false);
                }
            }
        }

        @Override
        public void onStickerClicked(shivaji.xiaopo.flying.sticker.Sticker stickerItem) {
            currentSticker = stickerView.getCurrentSticker();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setStickerSelected(true);
            }
            showMainTools(false);

            if (toolsTop.isTopShown()) {
                setToolOnTopVisible(false);
            }
        }

        @Override
        public void onStickerDeleted(shivaji.xiaopo.flying.sticker.Sticker stickerItem) {
            // currentSticker is cleared. When stickerView.isNoneSticker() is true the sticker tools close;
            // otherwise only the selection is dropped.
            currentSticker = null;
            if (stickerView.isNoneSticker()) {
                showStickerTools(false);

                if (toolsTop.isTopShown()) {
                    setToolOnTopVisible(false);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    setStickerSelected(false);
                }
            }
        }

        /**
         * Unlike the other handlers, this selects the sticker without a version check.
         */
        @Override
        public void onStickerDragFinished(shivaji.xiaopo.flying.sticker.Sticker stickerItem) {
            Logger.logDebug("PhotoEditorActivity", "onStickerDragFinished: ");
            currentSticker = stickerView.getCurrentSticker();
            setStickerSelected(true);
            showMainTools(false);

            if (toolsTop.isTopShown()) {
                setToolOnTopVisible(false);
            }
        }

        @Override
        public void onStickerFlipped(shivaji.xiaopo.flying.sticker.Sticker stickerItem) {
        }

        @Override
        public void onStickerDoubleTapped(shivaji.xiaopo.flying.sticker.Sticker stickerItem) {
        }
    }

    /**
     * Runs on the handler after loadPhotoBitmap. It shows the new photo and crops the filter again
     * to its size, once the filter list exists.
     */
    class PhotoLoadedCallback implements ActionListener {
        @Override
        public void onStart() {
            photoMain.setImageBitmap(photoBitmap);
            if (listFilter != null) {
                Logger.logDebug("PhotoEditorActivity", "LIST FILTER IS SHOW >>>>>");
                updateFilterBitmap();
            }
        }
    }

    /**
     * Connects pinch-zoom gestures on the photo to the sticker layer and the toolbars.
     */
    class ZoomListener implements shivaji.xiaopo.flying.photo.ZoomCallback {
        @Override
        public void onTouchDown() {
            Logger.logDebug("PhotoEditorActivity", "onTouchDown");
            if (toolsSticker == null) {
                return;
            }
            // With the sticker tools open, a touch on the photo deselects the sticker. Otherwise
            // it brings the main editor tools back.
            if (toolsSticker.isToolsShown()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    setStickerSelected(false);
                    return;
                }
                return;
            }
            showMainTools(true);
        }

        @Override
        public void onZoomChanged(float currentScaleX) {
            // Keeps the sticker view's scale equal to the pinch zoom, so sticker touches stay
            // aligned.
            stickerView.setZoomLayoutScale(currentScaleX);
        }

        @Override
        public void onScale(float currentScale) {
            Logger.logDebug("PhotoEditorActivity", "SCALE FACTOR X: " + currentScale);
        }

        @Override
        public void onScaleEnd(float currentScale) {
            Logger.logDebug("PhotoEditorActivity", "onScaleFinished: " + currentScale);

            // Records the pan offsets and scale at the end of a pinch, so button zoom and
            // transforms see the latest scale.
            prevDx = layoutZoom.getPrevDx();
            prevDy = layoutZoom.getPrevDy();

            currentZoom = currentScale;
        }

        @Override
        public void onTouchUp() {

        }
    }

    class CollageReadyCallback implements ReadyCallback {
        @Override
        public void onReady() {
            // In collage mode frameView is removed and set to null, which is why
            // onScale checks it for null.
            mainView.removeView(frameView);
            frameView = null;
            listBackground = new ListBackground(PhotoEditorActivity.this);
            Logger.logErrorTagged("PhotoEditorActivity", "pathList = " + collageImagePaths.toString());
            // The collage, its background and the sticker layer all take a square whose side is
            // the screen width.
            setLayoutZoomSize(ScreenSize.screenWidth, ScreenSize.screenWidth);
            setBackgroundSize(ScreenSize.screenWidth, ScreenSize.screenWidth);
            setStickerSize(ScreenSize.screenWidth, ScreenSize.screenWidth);
            // A single image becomes the background through the isAsync path, and the held copy is
            // then released. Multi-image collages start on white.
            if (collageImagePaths.size() == 1) {
                setBackgroundBitmap(collageFirstBitmap, true);
                collageFirstBitmap = null;
                return;
            }
            applyBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Registers the onCreate task so onDestroy can cancel it.
     */
    class PendingTaskCallback implements LoaderListener {
        PendingTaskCallback() {
        }

        @Override
        public void onLoaded(LoaderTask loaderTask) {
            loaderTasks.add(loaderTask);
        }
    }
}
