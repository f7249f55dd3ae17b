/*
 * One tile in an effects picker: it shows an effect's title and an asset thumbnail, holds the
 * GPUImage filter built for its type, and either hands that filter to a selection listener or,
 * while locked, opens an unlock dialog. Callers set the title, then call setEffect, setIndex, the
 * listeners and setUnlockType. A tap on the root layout goes through FilterClickListener to
 * applyUnlockType. Unlocking by rating, or through unlockAndApply, clears the lock and applies the
 * filter, either at once or after a one-second delay. It then marks the title as unlocked in the
 * EFFECTS_LOCK JSON in Prefs, which holds EffectLock's parallel lists of lock types and titles.
 */
package shivaji.maharaj.photo.frame.editor.ui.components.effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.BitmapListener;
import shivaji.maharaj.photo.frame.editor.ui.activity.FilterEffectsActivity;
import shivaji.maharaj.photo.frame.editor.ui.callback.EffectsListener;
import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;
import shivaji.util.Prefs;

public class LayoutEffects extends LinearLayout {
    /**
     * Seven thumbnail resources, indexed by getThumb in the same order as the FilterType cases it
     * handles.
     */
    private static final int[] thumbs = {R.drawable.img_effect_lookup, R.drawable.img_effect_colorbalance, R.drawable.img_effect_sharpness, R.drawable.img_effect_monochrome, R.drawable.img_effect_sketch, R.drawable.img_effect_toon, R.drawable.img_effect_smoothtoon};
    private android.support.v7.app.AlertDialog dialog;
    /**
     * Starting adjuster value, passed unchanged to the selection listener.
     */
    private int defaultAdjuster;
    private GPUImageFilter filter;
    @BindView(R.id.gpu_image_filter)
    ImageView gpuImage;
    private FilterSelectListener filterListener;
    /**
     * True whenever unlockType is ADS or RATE; setUnlockType keeps the two in step.
     */
    private boolean locked = false;
    @BindView(R.id.image_lock_effect)
    ImageView imageLock;
    /**
     * Position in the picker, -1 until setIndex is called; it is reported back in
     * onFilterSelected.
     */
    private int index = -1;
    private EffectsListener unlockAdsListener;
    /**
     * Starts unlocked; it decides whether a tap applies the filter or opens the popup.
     */
    private UnlockType unlockType = UnlockType.NONE;
    @BindView(R.id.relative_root_item_effects)
    RelativeLayout relativeRoot;
    @BindView(R.id.text_item_effects)
    TextView textTitleFilter;
    /**
     * Built in loadThumbnail from the title; empty until setEffect runs.
     */
    private String thumbUrl = "";
    @BindView(R.id.viewEffectSelected)
    View viewSelected;
    private EffectRepository.FilterType filterType;
    private FilterEffectsActivity activity;

    public interface FilterSelectListener {
        void onFilterSelected(String title, GPUImageFilter filter, int defaultAdjuster, int index);
    }

    public enum UnlockType {
        ADS,
        RATE,
        NONE
    }

    public LayoutEffects(Context context) {
        super(context);
        // The context must be a FilterEffectsActivity or this cast throws ClassCastException; the
        // activity supplies the assets.
        activity = (FilterEffectsActivity) context;
        initViews();
    }

    /**
     * NONE hands the filter to the listener at once. ADS and RATE both open the same popup, whose
     * text and button action then differ by unlockType.
     */
    private void applyUnlockType(UnlockType unlockType, FilterSelectListener filterListener) {
        switch (unlockType) {
            case NONE:
                setFilterClick(filterListener);
                return;
            case ADS:
                showUnlockPopup();
                return;
            case RATE:
                showUnlockPopup();
                return;
        }
    }

    /**
     * Overwrites the whole stored lock table with the given object, serialized by Gson.
     */
    private void saveLockState(EffectLock effectLock) {
        Prefs.putString("EFFECTS_LOCK", new Gson().toJson(effectLock));
    }

    /**
     * The lock is cleared before the filter is applied, so the tile is left unlocked, and the
     * unlock is then recorded under this title. With doApply false, the filter is applied one
     * second later on the thread that created the Handler.
     */
    private void finishUnlock(boolean doApply) {
        setLockVisible(false);
        setUnlockType(UnlockType.NONE);
        if (doApply) {
            setFilterClick(this.filterListener);
        } else {
            new Handler().postDelayed(new DelayedFilterRunnable(), 1000);
        }
        clearLockedEffect();
    }

    /**
     * Opens the store listing for this app's own package, then unlocks without waiting for any
     * result, so the filter is applied after the one-second delay.
     */
    private void rateAndUnlock() {
        AppHelper.getInstance().openAppStore(getContext(), getContext().getPackageName());
        finishUnlock(false);
    }

    private void setLockVisible(boolean visible) {
        int i;
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the lock icon keeps its space when
        // hidden.
        ImageView imageView = this.imageLock;
        if (visible) {
            i = 0;
        } else {
            i = 4;
        }
        imageView.setVisibility(i);
    }

    /**
     * Only hands this tile to the ads listener; nothing here clears the lock, and unlockAndApply
     * is the public way to finish it.
     */
    private void requestUnlockAds() {
        if (this.unlockAdsListener != null) {
            this.unlockAdsListener.onEffectSelected(this);
        }
    }

    /**
     * Needs setEffect first, because getThumb switches on filterType and throws for a null or
     * unlisted type. The title text comes from getTitle and the description from unlockType.
     */
    private void showUnlockPopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pf_layout_popup_unlock_efect, null, false);
        FrameLayout frameThumb = view.findViewById(R.id.frame_effect_thumb);
        ImageView imageThumb = view.findViewById(R.id.image_effect_thumb);
        TextView textTitle = view.findViewById(R.id.text_effect_title);
        TextView textDesc = view.findViewById(R.id.text_effect_desc);
        Button unlockButton = view.findViewById(R.id.button_unlock);
        ImageView closeImage = view.findViewById(R.id.image_close_popup);
        textTitle.setText(getContext().getString(R.string.pc_text_title_unlock, new Object[]{getTitle()}));
        textDesc.setText(this.unlockType == UnlockType.RATE ? R.string.pc_text_unlock_by_rate_app : R.string.pc_text_unlock_by_show_ads);
        imageThumb.setImageResource(getThumb());
        unlockButton.setOnClickListener(new UnlockClickListener());
        closeImage.setOnClickListener(new CloseClickListener());
        this.dialog = new android.support.v7.app.AlertDialog.Builder(getContext()).setView(view).setCancelable(true).create();
        this.dialog.show();
        // Popup sizes are scaled from a 720x1280 reference layout
        DisplayMetrics displayMetrics = MediaUtils.getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        // On a 1080x1920 screen: dialog width is 1080*516/720 = 774, thumbnail frame height is
        // 774*554/506 = 847, and button height is 1920*71/1280 = 106 after integer truncation.
        int dialogWidth = (displayWidth * 516) / 720;
        int dialogHeight = (dialogWidth * 554) / 506;
        frameThumb.getLayoutParams().height = dialogHeight;
        unlockButton.getLayoutParams().height = (displayHeight * 71) / 1280;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = dialogWidth;
        // -2 is WRAP_CONTENT, and flag 2 is FLAG_DIM_BEHIND, which makes the 0.3 dim apply behind
        // the dialog.
        lp.height = -2;
        lp.dimAmount = 0.3f;
        lp.flags = 2;
        this.dialog.getWindow().setAttributes(lp);
        // Replaces the window background with a fully transparent color, so only the inflated
        // layout is drawn.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Does nothing if no popup has been created yet.
     */
    private void dismissUnlockPopup() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    private void updateLockIcon() {
        this.imageLock.setImageResource(this.unlockType == UnlockType.RATE ? R.drawable.pc_ic_unlock_rate_effect : R.drawable.pc_ic_unlock_effect);
    }

    /**
     * Returns null when nothing is stored. Otherwise each call parses a new object, so any change
     * must be written back with saveLockState.
     */
    private EffectLock getLockEffect() {
        String effectsJson = Prefs.getString("EFFECTS_LOCK", "");
        if (TextUtils.isEmpty(effectsJson)) {
            return null;
        }
        return new Gson().fromJson(effectsJson, EffectLock.class);
    }

    /**
     * Maps the filter type to its thumbnail; any type outside these seven throws
     * IllegalArgumentException.
     */
    private int getThumb() {
        switch (this.filterType) {
            case LOOKUP_AMATORKA:
                return thumbs[0];
            case COLOR_BALANCE:
                return thumbs[1];
            case SHARPEN:
                return thumbs[2];
            case MONOCHROME:
                return thumbs[3];
            case SKETCH:
                return thumbs[4];
            case TOON:
                return thumbs[5];
            case SMOOTH_TOON:
                return thumbs[6];
            default:
                throw new IllegalArgumentException();
        }
    }


    private int getTotalEffects() {
        try {
            return activity.getAssets().list("effects").length;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void loadThumbnail() {
        this.thumbUrl = String.format(Locale.getDefault(), "file:///android_asset/effects/%s.jpg", new Object[]{getTitle().replace(" ", "")});
        Logger.logDebug("EFFECTS", "URL THUMB: " + this.thumbUrl);
        // When the image is ready, ThumbLoadListener fades the thumbnail in.
        MediaUtils.loadImage(getContext(), this.gpuImage, this.thumbUrl, new ThumbLoadListener());
    }

    /**
     * Matches the current title case-insensitively and sets only the first match to NONE before
     * saving. If no table is stored or no title matches, nothing is written.
     */
    private void clearLockedEffect() {
        EffectLock lockEffect = getLockEffect();
        if (lockEffect != null) {
            List<String> titles = lockEffect.getTitles();
            int size = titles.size();
            for (int i = 0; i < size; i++) {
                if (titles.get(i).equalsIgnoreCase(getTitle())) {
                    lockEffect.getEffects().set(i, UnlockType.NONE);
                    saveLockState(lockEffect);
                    return;
                }
            }
        }
    }

    /**
     * Marks this tile as selected before notifying; a null listener leaves the selection
     * unchanged.
     */
    private void setFilterClick(FilterSelectListener filterListener) {
        if (filterListener != null) {
            setViewSelected(true);
            filterListener.onFilterSelected(getTitle(), getFilter(), getDefaultAdjuster(), getIndex());
        }
    }

    /**
     * Returns the same listener that is set on the root, so a caller can trigger a tap with it.
     */
    public OnClickListener bindFilterListener(FilterSelectListener listener) {
        this.filterListener = listener;
        FilterClickListener clickListener = new FilterClickListener();
        this.relativeRoot.setOnClickListener(clickListener);
        return clickListener;
    }


    /**
     * Runs from the constructor; the layout must be inflated into this view before
     * ButterKnife.bind resolves the annotated fields.
     */
    public void initViews() {
        inflate(getContext(), R.layout.pf_item_effect_filter, this);
        ButterKnife.bind(this);
        setLockVisible(false);
    }

    /**
     * Also refreshes the icon and the lock's visibility; it changes only the view, not the stored
     * lock table.
     */
    public void setUnlockType(UnlockType value) {
        this.locked = value != UnlockType.NONE;
        this.unlockType = value;
        updateLockIcon();
        setLockVisible(this.locked);
    }

    /**
     * Creates a new filter through EffectRepository and starts the thumbnail load, which reads the
     * current title.
     */
    public void setEffect(EffectRepository.FilterType filterType, int defaultAdjuster) {
        this.filterType = filterType;
        this.filter = EffectRepository.createFilter(getContext(), this.filterType);
        this.defaultAdjuster = defaultAdjuster;
        loadThumbnail();
    }

    @SuppressLint("WrongConstant")
    public void setViewSelected(boolean value) {
        this.viewSelected.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    public void unlockAndApply() {
        finishUnlock(true);
    }

    public int getDefaultAdjuster() {
        return this.defaultAdjuster;
    }

    public GPUImageFilter getFilter() {
        return this.filter;
    }

    public ImageView getImage() {
        return this.gpuImage;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * The title lives in the TextView, so it serves as the key for the stored lock table and as
     * the thumbnail file name.
     */
    public String getTitle() {
        return this.textTitleFilter.getText().toString();
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public void setListenerForUnlockAds(EffectsListener listener) {
        this.unlockAdsListener = listener;
    }

    public void setTitle(String title) {
        this.textTitleFilter.setText(title);
    }

    class ThumbLoadListener implements BitmapListener {
        ThumbLoadListener() {
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            // The bitmap is not used here; only the fade-in animation is started.
            gpuImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_lib_sticker));
        }
    }

    class CloseClickListener implements OnClickListener {
        CloseClickListener() {
        }

        @Override
        public void onClick(View view) {
            dismissUnlockPopup();
        }
    }

    class UnlockClickListener implements OnClickListener {
        UnlockClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Rating unlocks at once, any other type goes to the ads listener, and the popup is
            // dismissed in both cases.
            if (unlockType == UnlockType.RATE) {
                rateAndUnlock();
            } else {
                requestUnlockAds();
            }
            dismissUnlockPopup();
        }
    }

    class FilterClickListener implements OnClickListener {
        FilterClickListener() {
        }

        @Override
        public void onClick(View view) {
            // If null was passed to bindFilterListener, taps do nothing.
            if (filterListener != null) {
                applyUnlockType(unlockType, filterListener);
            }
        }
    }

    class DelayedFilterRunnable implements Runnable {
        DelayedFilterRunnable() {
        }

        @Override
        public void run() {
            // Runs after the one-second delay from finishUnlock and uses whatever listener is
            // bound at that moment.
            setFilterClick(filterListener);
        }

    }
}
