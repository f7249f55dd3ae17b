/*
 * Lets the user preview GPU filters on one image file and return a filtered JPEG to the caller.
 * startForResult passes the source path in EXTRA_PATH, and onCreate renders it in the GPUImageView
 * and builds the effect strip on a background thread. Each strip item reports clicks to
 * onFilterSelected, which swaps the filter; the seek bar then sets its strength through
 * effectAdjuster, and locked items must first earn a rewarded ad. Apply checks storage permission,
 * renders the filtered bitmap off the main thread, and finishes with the saved path under the same
 * EXTRA_PATH key.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.AppUtils;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.RewardedVideoHelper;
import shivaji.maharaj.photo.frame.editor.ui.callback.EffectsListener;
import shivaji.maharaj.photo.frame.editor.ui.components.effect.EffectLock;
import shivaji.maharaj.photo.frame.editor.ui.components.effect.EffectRepository;
import shivaji.maharaj.photo.frame.editor.ui.components.effect.LayoutEffects;
import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;
import shivaji.util.Prefs;
import shivaji.util.Toaster;

public class FilterEffectsActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, LayoutEffects.FilterSelectListener, EffectsListener {

    /**
     * Key for both the input path in the launch intent and the saved path in the result intent.
     */
    public static String EXTRA_PATH = "PHOTO_APPLY_FILTER_PATH";

    public RewardedVideoHelper adManager;
    public final String sessionId = "" + System.currentTimeMillis();

    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView aviLoading;
    @BindView(R.id.gpu_image_photo)
    GPUImageView gpuImage;
    @BindView(R.id.effectApply)
    ImageView imageApply;
    @BindView(R.id.effectCancel)
    ImageView imageCancel;
    @BindView(R.id.imageOriginEffect)
    ImageView imageOrigin;
    @BindView(R.id.linear_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.layoutSeekBar)
    LinearLayout layoutSeekBar;
    @BindView(R.id.listEffect)
    LinearLayout linearListEffects;
    @BindView(R.id.loadingListEffect)
    ProgressBar loadingEffect;
    @BindView(R.id.relative_original)
    RelativeLayout relativeOriginal;
    @BindView(R.id.seekBarAdjusterEffect)
    SeekBar seekBarAdjuster;
    @BindView(R.id.txtPercentageAdjuster)
    TextView textPercent;

    /**
     * Filter currently set on gpuImage; setFilter compares its class to decide whether a selection
     * really changes the filter.
     */
    private GPUImageFilter filter;
    /**
     * Rebuilt for each new filter in setFilter and null until the first one, so seek bar moves
     * before that only re-render.
     */
    private EffectRepository.EffectAdjuster effectAdjuster;
    private String selectedEffectName;
    private String imagePath;

    private void setClickListeners() {
        relativeOriginal.setOnClickListener(this);
        imageApply.setOnClickListener(this);
        imageCancel.setOnClickListener(this);
    }

    /**
     * Clears the selection on every strip item whose index differs from exceptionIndex; passing -1
     * clears all, since indexes start at 0. Every child is cast to LayoutEffects, which holds
     * because LoadEffectsTask adds only those.
     */
    private void deselectOthers(int exceptionIndex) {
        int effectCount = linearListEffects.getChildCount();
        LayoutEffects layoutEffects;

        for (int i = 0; i < effectCount; i++) {
            layoutEffects = (LayoutEffects) linearListEffects.getChildAt(i);
            if (layoutEffects.getIndex() != exceptionIndex) {
                layoutEffects.setViewSelected(false);
            }
        }
    }

    /**
     * The caller gets the result in onActivityResult under requestCode, with the saved path in
     * EXTRA_PATH when the code is RESULT_OK.
     */
    public static void startForResult(Activity activity, String imagePath, int requestCode) {
        Intent intent = new Intent(activity, FilterEffectsActivity.class);
        intent.putExtra(EXTRA_PATH, imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    private void loadImage(File imageFile) {
        Uri imageUri = Uri.fromFile(imageFile);

        if ("file".equals(imageUri.getScheme())) {
            this.gpuImage.setImage(new File(imageUri.getPath()));
        } else {
            this.gpuImage.setImage(imageUri);
        }
        // Redraws with whatever filter is current; CENTER_INSIDE fits the whole image in the view
        // without cropping.
        this.gpuImage.getGPUImage().requestRender();
        this.gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
    }

    private void returnResult(String effectPath) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_PATH, effectPath);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Used when storage was denied but the system still allows asking; the retry button repeats
     * the same request, so the answer returns to onRequestPermissionsResult with the same code.
     */
    private void showPermissionRationale(final String permission, final int requestCode) {
        AppUtils.showRetryDialog(this, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.requestPermission(FilterEffectsActivity.this, permission, requestCode);
            }
        }, new FilterEffectsActivity.CancelListener());
    }

    /**
     * Replaces the filter only when none is set or the new one has a different class. Picking a
     * second effect whose filter has the same class as the current one keeps the existing instance
     * and adjuster. The seek bar row is shown only when the new adjuster reports it can be tuned.
     */
    @SuppressLint("WrongConstant")
    private void setFilter(GPUImageFilter gpuImageFilter) {
        if (this.filter == null || gpuImageFilter != null && !this.filter.getClass().equals(gpuImageFilter.getClass())) {
            this.filter = gpuImageFilter;
            this.gpuImage.setFilter(this.filter);
            effectAdjuster = new EffectRepository.EffectAdjuster(filter);
            this.layoutSeekBar.setVisibility(effectAdjuster.hasAdjuster() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Stores only unlock types and titles as JSON under EFFECTS_LOCK, so unlock state survives
     * restarts while the filters are rebuilt from EffectRepository.
     */
    private void saveEffectsCache(EffectRepository.EffectData effectData) {
        Prefs.putString("EFFECTS_LOCK", new Gson().toJson(new EffectLock(effectData.unlockTypes, effectData.titles)));
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts the system
     * request, and the caller must wait for onRequestPermissionsResult with permissionCode.
     */
    private boolean ensurePermission(int permissionCode, String permission) {
        if (AppUtils.hasPermission(this, permission)) {
            return true;
        }
        AppUtils.requestPermission(this, permission, permissionCode);
        return false;
    }

    /**
     * Null means nothing has been stored yet, which tells LoadEffectsTask to seed the cache from
     * the repository defaults.
     */
    private List<LayoutEffects.UnlockType> loadEffectsCache() {
        String jsonCache = Prefs.getString("EFFECTS_LOCK", "");
        if (TextUtils.isEmpty(jsonCache)) {
            return null;
        }
        return new Gson().fromJson(jsonCache, EffectLock.class).getEffects();
    }

    private void finishWithResult(String effectPath) {
        returnResult(effectPath);
    }

    /**
     * Gate for locked effects. If an ad is already loaded it is shown at once. If the device is
     * online, a loading dialog waits 5000 ms and checks again, showing a toast and starting a new
     * load if the ad is still not ready. If offline, only a toast is shown.
     */
    private void applyEffectWithAd(final LayoutEffects layoutEffects) {
        if (adManager != null && adManager.isAdLoaded()) {
            applyEffect(layoutEffects);
        } else if (AppHelper.getInstance().isOnline(this)) {
            AppHelper.getInstance().showLoadingWithMessage(this, getString(R.string.pc_message_loading_ads));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppHelper.getInstance().hideLoading();
                    if (adManager != null) {
                        if (adManager.isAdLoaded()) {
                            applyEffect(layoutEffects);
                            return;
                        }
                        Toaster.showToast(R.string.pc_text_video_system_busy);
                        if (adManager != null) {
                            adManager.loadAd();
                        }
                    }
                }
            }, 5000);
        } else {
            Toaster.showToast(R.string.pc_message_not_connect_network);
        }

    }

    @SuppressLint("WrongConstant")
    private void loadEffectsAsync() {
        loadingEffect.setVisibility(View.VISIBLE);
        new Thread(new FilterEffectsActivity.LoadEffectsTask()).start();
    }

    /**
     * Needs a non-null adManager, which its callers check; the effect unlocks in the reward
     * callback, not when the ad closes.
     */
    private void applyEffect(final LayoutEffects layoutEffects) {
        adManager.showAd(new RewardedVideoHelper.RewardCallback() {
            @Override
            public void onRewardGranted() {
                layoutEffects.unlockAndApply();
            }
        });
    }

    private void showSettingsDialog() {
        AppUtils.showSettingsDialog(this, new FilterEffectsActivity.OpenSettingsListener(), new FilterEffectsActivity.DismissListener());
    }

    /**
     * Request code 101 ties this to the case in onRequestPermissionsResult, which also calls
     * saveImage once the permission is granted.
     */
    private void requestStoragePermission() {
        if (ensurePermission(101, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            saveImage();
        }
    }

    @SuppressLint("WrongConstant")
    private void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
        aviLoading.setIndicator("BallSpinFadeLoaderIndicator");
        aviLoading.show();
    }

    @SuppressLint("WrongConstant")
    private void hideLoading() {
        aviLoading.hide();
        layoutLoading.setVisibility(View.GONE);
    }

    /**
     * The spinner is shown before the worker starts, and SaveImageTask hides it on the UI thread
     * whether or not the save succeeded.
     */
    private void saveImage() {
        showLoading();
        new Thread(new FilterEffectsActivity.SaveImageTask()).start();
    }

    private void clearEffect() {
        this.deselectOthers(-1);
    }

    @Override
    public void onFilterSelected(String effectName, GPUImageFilter gpuImageFilter, final int currentValue, int currentIndex) {
        Logger.logError("onFIlterClicked: " + currentIndex);
        this.selectedEffectName = effectName;
        deselectOthers(currentIndex);
        this.setFilter(gpuImageFilter);
        this.gpuImage.requestRender();
        this.seekBarAdjuster.setProgress(currentValue == -1 ? 0 : currentValue);
    }

    @Override
    public void onEffectSelected(LayoutEffects layoutEffects) {
        applyEffectWithAd(layoutEffects);
    }

    /**
     * Ignored while the save spinner is visible, so the activity stays open during the background
     * save.
     */
    @Override
    public void onBackPressed() {
        if (!aviLoading.isShown()) {
            super.onBackPressed();
        }
    }

    /**
     * Original resets to a plain GPUImageFilter and hides the seek bar. Apply goes through the
     * permission check before saving. Cancel finishes without setting a result, so the caller sees
     * RESULT_CANCELED.
     */
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_original:
                this.clearEffect();
                this.filter = new GPUImageFilter();
                this.gpuImage.setFilter(this.filter);
                this.seekBarAdjuster.setProgress(0);
                this.layoutSeekBar.setVisibility(View.INVISIBLE);
                break;
            case R.id.effectApply:
                this.requestStoragePermission();
                break;
            case R.id.effectCancel:
                this.finish();
                break;
        }

    }

    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.pf_activity_filter_effects);
        ButterKnife.bind(this);
        this.hideLoading();
        this.seekBarAdjuster.setOnSeekBarChangeListener(this);
        this.layoutSeekBar.setVisibility(View.INVISIBLE);
        this.imagePath = this.getIntent().getStringExtra(EXTRA_PATH);
        this.setClickListeners();
        this.loadImage(new File(imagePath));
        this.loadEffectsAsync();
        adManager = new RewardedVideoHelper(this, null);
        LinearLayout layoutAds = (LinearLayout) findViewById(R.id.layoutAds);
    }

    protected void onDestroy() {
        super.onDestroy();
        adManager.destroyAd();
    }

    public void onPause() {
        super.onPause();
        adManager.pauseAd();
    }

    /**
     * The label and adjustment change only once an adjuster exists, but every move re-renders so
     * the preview follows the bar.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (effectAdjuster != null) {
            textPercent.setText(progress + "%");
            effectAdjuster.setAdjustment(progress);
        }
        gpuImage.requestRender();
    }

    @TargetApi(value = 23)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        // Re-checks the grant instead of reading grantResults. If the permission was denied but a
        // rationale may be shown, a retry dialog asks again. Otherwise only the app settings
        // screen can grant it.
        switch (requestCode) {
            case 101:
                if (AppUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    this.saveImage();
                } else if (this.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    this.showPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE", 101);
                } else {
                    this.showSettingsDialog();
                }
                break;
            default:
                break;
        }

    }

    public void onResume() {
        super.onResume();
        adManager.resumeAd();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Renders the image with the current filter into a bitmap on the worker thread and writes it
     * as JPEG to a fixed name appended to AppConfig.imageDir, so every save uses the same path.
     * Finishing and toasts then run on the UI thread.
     */
    class SaveImageTask implements Runnable {

        public void run() {
            String tempDir = AppConfig.imageDir;
            MediaUtils.ensureDir(tempDir);
            final String path = tempDir + ".ImageEffect.jpg";
            final boolean saved = MediaUtils.saveAsJpeg(gpuImage.getGPUImage().getBitmapWithFilterApplied(), path);
            runOnUiThread(new Runnable() {
                public void run() {
                    if (saved) {
                        finishWithResult(path);
                    } else {
                        Toaster.showToast(R.string.pc_error_save_image);
                    }
                    hideLoading();
                }
            });
        }
    }

    class DismissListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    class OpenSettingsListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            MediaUtils.openAppSettings(FilterEffectsActivity.this, FilterEffectsActivity.this.getPackageName());
        }
    }

    class CancelListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Loads filter data off the UI thread. Unlock states come from the EFFECTS_LOCK cache, or on
     * first run from the repository defaults, which are also written to the cache. The list is
     * read by the same position as data.filters, titles and defaultAdjusters, so it needs at least
     * as many entries.
     */
    class LoadEffectsTask implements Runnable {

        @Override
        public void run() {
            final EffectRepository.EffectData data = EffectRepository.loadData();
            List<LayoutEffects.UnlockType> cache = loadEffectsCache();
            if (cache == null) {
                cache = data.unlockTypes;
                saveEffectsCache(data);
            }
            final List<LayoutEffects.UnlockType> unlockTypes = cache;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int totalEffect = data.filters.size();
                    LayoutEffects effect;

                    for (int i = 0; i < totalEffect; i++) {
                        effect = new LayoutEffects(FilterEffectsActivity.this);
                        effect.setListenerForUnlockAds(FilterEffectsActivity.this);
                        // This position is the index that deselectOthers uses to deselect every
                        // item except the one clicked.
                        effect.setIndex(i);
                        effect.setTitle(data.titles.get(i));
                        effect.setEffect(data.filters.get(i), data.defaultAdjusters.get(i));
                        effect.setUnlockType(unlockTypes.get(i));
                        effect.setViewSelected(false);
                        effect.bindFilterListener(FilterEffectsActivity.this);
                        linearListEffects.addView(effect);
                    }

                    loadingEffect.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
}
