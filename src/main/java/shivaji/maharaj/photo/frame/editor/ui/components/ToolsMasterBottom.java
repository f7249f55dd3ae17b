/*
 * Builds the master tool strip at the bottom of the editor: setup binds its views to the activity,
 * makes every child visible and then hides the tools the current AppMode does not use, sizes each
 * button, starts the icon animations and gives the labels one asset font. Each button gets a
 * scale-on-touch effect from AppHelper that calls back into onTouch, which turns the button's id
 * into one MasterToolsListener call; the listener is the activity. The ad button instead shows the
 * interstitial shared from HomeActivity, which setupAds preloads and reloads after each dismissal.
 * setStickerIcon and setLayoutVisibility let the activity relabel the sticker tool and show or
 * hide the strip.
 */
package shivaji.maharaj.photo.frame.editor.ui.components;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import shivaji.libsticker.model.StickerType;
import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.ui.activity.HomeActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.callback.MasterToolsListener;
import shivaji.maharaj.photo.frame.editor.ui.display.ScreenSize;
import shivaji.maharaj.photo.frame.editor.ui.options.AppMode;
import shivaji.util.AppHelper;
import shivaji.util.MediaUtils;

public class ToolsMasterBottom implements TouchListener {
    @BindView(R.id.layoutToolsMaster)
    LinearLayout layoutToolsMaster;
    @BindView(R.id.btnFrame)
    LinearLayout btnFrame;
    @BindView(R.id.btnSticker)
    LinearLayout btnSticker;
    @BindView(R.id.btnFilter)
    LinearLayout btnFilter;
    @BindView(R.id.btnEffect)
    LinearLayout btnEffect;
    @BindView(R.id.btnLayout)
    LinearLayout btnLayout;
    @BindView(R.id.btnBorder)
    LinearLayout btnBorder;
    @BindView(R.id.btnShare)
    LinearLayout btnShare;
    /**
     * Bound to R.id.btnBackground, so onTouch handles this button under that id as the background
     * tool.
     */
    @BindView(R.id.btnBackground)
    LinearLayout btnColor;
    @BindView(R.id.btnText)
    LinearLayout btnText;
    @BindView(R.id.btnBlur)
    LinearLayout btnBlur;
    @BindView(R.id.btnTriggerAds)
    LinearLayout btnTriggerAds;

    @BindView(R.id.txttext)
    TextView txttext;
    @BindView(R.id.txtSticker)
    TextView txtSticker;
    @BindView(R.id.txtfilter)
    TextView txtfilter;
    @BindView(R.id.txtframe)
    TextView txtframe;
    @BindView(R.id.txtshare)
    TextView txtshare;
    @BindView(R.id.txtad)
    TextView txtad;

    @BindView(R.id.iconShare)
    ImageView iconShare;
    @BindView(R.id.iconTriggerAds)
    ImageView iconTriggerAds;

    @BindView(R.id.iconFilter)
    ImageView iconFilter;
    @BindView(R.id.iconFrame)
    ImageView iconFrame;
    @BindView(R.id.iconSticker)
    ImageView iconSticker;

    @BindView(R.id.iconBorder)
    ImageView iconBorder;
    @BindView(R.id.iconEffect)
    ImageView iconEffect;
    @BindView(R.id.iconText)
    ImageView iconText;
    @BindView(R.id.iconBlur)
    ImageView iconBlur;
    @BindView(R.id.iconBackground)
    ImageView iconColor;
    @BindView(R.id.iconLayout)
    ImageView iconLayout;

    /**
     * Height of the strip recorded by LayoutHeightListener once the strip is laid out; it is 0
     * until then.
     */
    private int layoutHeight = 0;
    private PhotoEditorActivity activity;
    /**
     * Read once from the activity at construction; the button hiding in setup() is not redone if
     * the activity's mode changes later.
     */
    private AppMode mode;
    private MasterToolsListener listener;

    private void setListener(MasterToolsListener aListener) {
        listener = aListener;
    }

    public ToolsMasterBottom(PhotoEditorActivity aActivity) {
        this.activity = aActivity;
        // The mode must be read before setup(), because setup() hides buttons based on it.
        mode = this.activity.getAppMode();
        setup();
    }

    @SuppressLint("WrongConstant")
    private void setup() {
        // Binds against the activity itself, so every @BindView id must exist in the activity's
        // layout.
        ButterKnife.bind(this, this.activity);

        // The listener is registered before the first layout so it can capture the strip's
        // measured height.
        this.layoutToolsMaster.getViewTreeObserver()
                .addOnGlobalLayoutListener(new LayoutHeightListener());
        // Every child is reset to VISIBLE before the mode-specific hiding below; each child must
        // be a LinearLayout, or the cast throws ClassCastException.
        for (int i = 0; i < this.layoutToolsMaster.getChildCount(); i++) {
            ((LinearLayout) this.layoutToolsMaster.getChildAt(i)).setVisibility(View.VISIBLE);
        }

        setupAds();

        // Each button reports its touches to onTouch, with this object acting as the
        // TouchListener.
        AppHelper.getInstance().applyScaleTouchSimple(btnFrame, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnSticker, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnFilter, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnEffect, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnText, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnColor, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnShare, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnBlur, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnLayout, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnBorder, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnTriggerAds, this);

        // PHOTO_EDITOR keeps sticker, filter, effect, text, share, blur and ads; PHOTO_COLLAGE
        // keeps sticker, filter, layout, border, background, text, share and ads; PHOTO_FRAME
        // keeps frame, sticker, filter, text, share and ads; any other mode leaves every child
        // visible.
        if (this.mode == AppMode.PHOTO_EDITOR) {

            btnLayout.setVisibility(View.GONE);
            btnBorder.setVisibility(View.GONE);
            btnColor.setVisibility(View.GONE);
            btnFrame.setVisibility(View.GONE);
        } else if (this.mode == AppMode.PHOTO_COLLAGE) {

            btnBlur.setVisibility(View.GONE);
            btnFrame.setVisibility(View.GONE);
            btnEffect.setVisibility(View.GONE);
        } else if (this.mode == AppMode.PHOTO_FRAME) {
            btnLayout.setVisibility(View.GONE);
            btnBorder.setVisibility(View.GONE);
            btnColor.setVisibility(View.GONE);
            btnBlur.setVisibility(View.GONE);
            btnEffect.setVisibility(View.GONE);
        }


        // The width lets five and a half buttons span the screen, for example 1080 / 5.5 = 196.36,
        // cast down to 196; hidden buttons receive the width as well.
        int TOOL_SIZE = (int) (ScreenSize.screenWidth / 5.5f);

        this.btnFrame.getLayoutParams().width = TOOL_SIZE;
        this.btnSticker.getLayoutParams().width = TOOL_SIZE;
        this.btnFilter.getLayoutParams().width = TOOL_SIZE;
        this.btnEffect.getLayoutParams().width = TOOL_SIZE;
        this.btnText.getLayoutParams().width = TOOL_SIZE;
        this.btnColor.getLayoutParams().width = TOOL_SIZE;
        this.btnShare.getLayoutParams().width = TOOL_SIZE;
        this.btnBlur.getLayoutParams().width = TOOL_SIZE;
        this.btnLayout.getLayoutParams().width = TOOL_SIZE;
        this.btnBorder.getLayoutParams().width = TOOL_SIZE;
        this.btnTriggerAds.getLayoutParams().width = TOOL_SIZE;


        // This drawable must be an animation-list, because the cast below expects an
        // AnimationDrawable; the 900 ms enter and exit fades blend each frame into the next.
        iconTriggerAds.setImageResource(R.drawable.trigger_ads_fade_animator);

        AnimationDrawable animatorRecord = (AnimationDrawable) iconTriggerAds.getDrawable();

        animatorRecord.setEnterFadeDuration(900);
        animatorRecord.setExitFadeDuration(900);
        animatorRecord.start();

        com.d.a.a_2 yoyo = new com.d.a.a_2.a_3().a(1)
                .e(0)
                .f(0)
                .d(2000)
                .b(1)
                .c(1)
                .a();

        iconSticker.startAnimation(yoyo);
        iconEffect.startAnimation(yoyo);
        iconFilter.startAnimation(yoyo);
        iconBlur.startAnimation(yoyo);
        iconText.startAnimation(yoyo);
        iconShare.startAnimation(yoyo);

        iconLayout.startAnimation(yoyo);
        iconColor.startAnimation(yoyo);
        iconBorder.startAnimation(yoyo);

        iconFrame.startAnimation(yoyo);

        iconTriggerAds.startAnimation(yoyo);

        // The activity becomes the MasterToolsListener here; onTouch calls the listener without a
        // null check, so it must be set before any touch arrives.
        setListener(this.activity);

        // All six labels use the font at AppConfig.fontAclonicaPath, and each line creates its own
        // Typeface from that asset.
        txtframe.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath));
        txtSticker.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath));
        txtfilter.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath));
        txttext.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath));
        txtshare.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath));
        txtad.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath));

    }

    @Override
    public void onTouch(View button, MotionEvent event) {
        // Buttons are told apart by view id; an id that matches no case does nothing.
        switch (button.getId()) {
            case R.id.btnFrame:
                listener.onFrameClicked();
                break;
            case R.id.btnSticker:
                listener.onStickerClicked();
                break;
            case R.id.btnEffect:
                listener.onEffectClicked();
                break;
            case R.id.btnFilter:
                listener.onFilterClicked();
                break;
            case R.id.btnLayout:
                listener.onLayoutClicked();
                break;
            case R.id.btnBorder:
                listener.onBorderClicked();
                break;
            case R.id.btnBlur:
                listener.onBlurClicked();
                break;
            case R.id.btnBackground:
                listener.onBackgroundClicked();
                break;

            case R.id.btnText:
                listener.onTextClicked();
                break;
            case R.id.btnShare:
                listener.onShareClicked();
                break;
            case R.id.btnTriggerAds:
                // Shows the interstitial only once a load has finished; otherwise the tap does
                // nothing, and loading is left to setupAds and the dismiss callback.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                break;

        }
    }

    /**
     * Refers to the instance held by HomeActivity, so loads and the listener set here apply to
     * that shared ad.
     */
    InterstitialAd interstitialAd;

    private void setupAds() {
        // HomeActivity.interstitialAd must exist before this runs; if it is null, the isAdLoaded
        // call below throws NullPointerException.
        interstitialAd = HomeActivity.interstitialAd;

        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }

        // This listener is set on the shared ad, so its reload after dismissal applies wherever
        // that ad is shown from.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reload so the next trigger has an ad ready
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
    }

    public void setStickerIcon(StickerType stickerType) {
        // The defaults (icon_cat and pc_text_tool_sticker) stay for any StickerType not listed
        // below; a null stickerType makes the switch throw NullPointerException.
        int icid = R.drawable.icon_cat;
        int txid = R.string.pc_text_tool_sticker;

        switch (stickerType) {
            case TATTOO:
                icid = R.drawable.icon_tattoo;
                txid = R.string.pc_text_tool_tattoo;
                break;
            case ANIME:
                icid = R.drawable.icon_anime;
                txid = R.string.pc_text_tool_anime;
                break;
            case SIX_PACK:
                icid = R.drawable.icon_six_pack;
                txid = R.string.pc_text_tool_six_pack;
                break;
            case CROWN:
                icid = R.drawable.icon_crown;
                txid = R.string.pc_text_tool_crown;
                break;
            case GHOSTY:
                icid = R.drawable.icon_ghost;
                txid = R.string.pc_text_tool_ghosty;
                break;
        }

        // The icon goes into the view's background rather than its image.
        iconSticker.setBackgroundResource(icid);
        txtSticker.setText(activity.getString(txid));
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * whole strip.
     */
    public void setLayoutVisibility(int visibility) {
        layoutToolsMaster.setVisibility(visibility);
    }

    class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Runs on a global layout once the strip has been measured, stores its height, then
            // hands itself to MediaUtils.removeLayoutListener for removal.
            layoutHeight = layoutToolsMaster.getHeight();
            MediaUtils.removeLayoutListener(layoutToolsMaster, this);
        }
    }
}
