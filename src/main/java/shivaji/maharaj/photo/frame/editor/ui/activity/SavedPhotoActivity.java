/*
 * Screen that shows a photo whose path arrives in the "BUNDLE_KEY_PHOTO_SAVED_PATH" extra and
 * prints that path. From here the user can share the photo through ShareHelper, open it in an
 * external viewer or go home. onCreate binds the views and may show a rate dialog. It then
 * prepares an interstitial ad, reusing HomeActivity's static one when there is one, and routes
 * every touch helper to onTouch, which forwards to onClick. The pendingAction field links buttons
 * to the ad: the listener installed in onResume reloads the ad on dismissal, then goes home, stays
 * or finishes according to that field. A result with request code 106 opens PhotoEditorActivity
 * with the returned frame and closes this screen.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;

import shivaji.libsticker.model.StickerType;
import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.NativeAdHelper;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.ui.components.ShareHelper;
import shivaji.maharaj.photo.frame.editor.ui.display.ScreenSize;
import shivaji.maharaj.photo.frame.editor.ui.options.AppMode;
import shivaji.model.BaseModel;
import shivaji.util.AppHelper;
import shivaji.util.Prefs;

public class SavedPhotoActivity extends BaseActivity implements View.OnClickListener, TouchListener {
    // VIEWS
    @BindView(R.id.image_photo_saved)
    ImageView imagePhotoSaved;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    @BindView(R.id.text_save_path)
    TextView textPhotoPath;
    @BindView(R.id.view_shadow_top_common)
    View viewShadowTop;
    @BindView(R.id.layoutPhotoRecommended)
    LinearLayout layoutPhotoRecommended;
    @BindView(R.id.mainViewSavePhoto)
    LinearLayout mainViewSavePhoto;
    @BindView(R.id.btnShareFacebook)
    FrameLayout btnShareFacebook;
    @BindView(R.id.btnShareInstagram)
    FrameLayout btnShareInstagram;
    @BindView(R.id.btnShareMessageDefault)
    FrameLayout btnShareMessageDefault;
    @BindView(R.id.btnShareTwitter)
    FrameLayout btnShareTwitter;
    @BindView(R.id.btnShareGooglePlus)
    FrameLayout btnShareGooglePlus;
    @BindView(R.id.btnShareMessageFacebook)
    FrameLayout btnShareMessageFacebook;
    @BindView(R.id.btnShareMessageMore)
    FrameLayout btnShareMessageMore;
    @BindView(R.id.iconShareFacebook)
    ImageView iconShareFacebook;
    @BindView(R.id.iconShareInstagram)
    ImageView iconShareInstagram;
    @BindView(R.id.iconShareMessageDefault)
    ImageView iconShareMessageDefault;
    @BindView(R.id.iconShareTwitter)
    ImageView iconShareTwitter;
    @BindView(R.id.iconShareGooglePlus)
    ImageView iconShareGooglePlus;
    @BindView(R.id.iconShareMessageFacebook)
    ImageView iconShareMessageFacebook;
    @BindView(R.id.iconShareMessageMore)
    ImageView iconShareMessageMore;
    @BindView(R.id.layoutAdRecommendedSave)
    LinearLayout layoutAdRecommendedSave;
    @BindView(R.id.layoutAd)
    LinearLayout mLayoutAd;
    // VAR
    private String photoPath;
    /**
     * Replaced by photoPath in onCreate, so every share button sends the same file that is
     * displayed.
     */
    private String sharePath = "";
    /**
     * Created in onCreate after loadInterstitial, so it is still null while setupViews runs.
     */
    private ShareHelper shareHelper;
    /**
     * These are string concatenations, not sums: the creation time in milliseconds followed by the
     * digit 1 here and 2 in the next field.
     */
    public final String firstToken = System.currentTimeMillis() + "1";
    public final String secondToken = System.currentTimeMillis() + "2";

    /**
     * SETUP FIRST TIME
     */
    private void setupViews() {
        // The first time ever, FIRST_SHOW_RATE defaults to true, so the dialog shows and the flag
        // is stored as false. After that, the dialog shows only when randomInt returns 0 and
        // RATE_APP_CACHED is still false. This runs on every creation of the screen.
        if (isFirstShowRate()) {
            showRateDialog();
            markRateShown();
        } else {
            int random = AppHelper.getInstance().randomInt(0, 2);
            if (random == 0 && !isRateAppCached()) {
                showRateDialog();
            }
        }
        initSettings();
        imagePhotoSaved.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    }

    private void openImageViewer(String path) {
        shareHelper.disableFileUriExposure();
        Uri uri = Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The MIME type is fixed at image/jpeg whatever the file's extension, so the chooser
        // offers JPEG viewers.
        String mimetype = "image/jpeg";
        intent.setDataAndType(uri, mimetype);
        startActivity(intent);
    }

    /**
     * Called only from onActivityResult. It sends the returned frame to the editor in frame mode
     * with no first sticker tab, resets the stored sticker page to 0 and finishes, so this screen
     * leaves the back stack.
     */
    private void openEditorWithFrame(String pathCacheFile, BaseModel frameSelected) {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", pathCacheFile);
        intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", frameSelected);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", AppMode.PHOTO_FRAME);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.NONE);
        startActivity(intent);
        resetStickerIndex();
        finish();
    }
    /**
     * INIT SETTING FIRST TIME
     */
    private void initSettings() {
        readDefaults();
    }

    private void readDefaults() {
        // This is read after super.onCreate, so BaseActivity has already called
        // ScreenSize.measureScreen.
        int screenWidth = ScreenSize.screenWidth;
    }

    private void loadSavedImage() {
        // SOURCE caches the original file data rather than the resized result. The placeholder
        // shows until decoding ends, then the image fades in.
        Glide.with(this)
                .load(photoPath)
                .placeholder(R.drawable.mylibsutil_bg_null)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .animate(R.anim.fade_in)
                .into(imagePhotoSaved);
    }

    private void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so HomeActivity becomes its
        // only activity and Back from there leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void showRateDialog() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.rateapp_dialog);
        // This is set on the window attributes before show() so the open animation applies.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);
        Button btnYesRate = (Button) dialog.findViewById(R.id.btn5StareRate);
        Button btnNoThanks = (Button) dialog.findViewById(R.id.btnNoThanks);
        // This local is the dialog's own button and shadows the activity's btnHome field; like No
        // Thanks it only dismisses.
        Button btnHome = (Button) dialog.findViewById(R.id.btnhome);
        // The press effect goes only on the rate and no-thanks buttons, not on the dialog's home
        // button.
        AppHelper.applyPressEffect(this, btnYesRate);
        AppHelper.applyPressEffect(this, btnNoThanks);
        txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        txtDescription.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontArconPath));
        btnYesRate.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        btnNoThanks.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));

        btnYesRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the store page for this app's own package. Neither this button nor
                // the others write any preference.
                AppHelper.getInstance().openAppStore(SavedPhotoActivity.this, getPackageName());
                dialog.dismiss();
            }
        });
        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    private boolean isRateAppCached() {
        // Defaults to false when the key has never been stored.
        return Prefs.getBoolean("RATE_APP_CACHED", false);
    }
    private void markRateShown() {
        // Storing false makes isFirstShowRate return false from then on, which switches setupViews
        // to the random branch.
        Prefs.putBoolean("FIRST_SHOW_RATE", false);
    }
    private boolean isFirstShowRate() {
        return Prefs.getBoolean("FIRST_SHOW_RATE", true);
    }
    private void resetStickerIndex() {
        Prefs.putInt("STICKER_INDEX_PAGE", 0);
    }

    /**
     * INTERSTITIAL AD LOAD
     */
    InterstitialAd interstitialAd;
    private void loadInterstitial() {
        // The static ad from HomeActivity is reused when present; a new ad is created and loaded
        // only when it is null.
        interstitialAd = HomeActivity.interstitialAd;

        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this, getResources().getString(R.string.KEY_FACEBOOK_INTER));
            // loadAd works asynchronously, so a freshly created ad is usually not loaded yet at
            // the check below.
            interstitialAd.loadAd();
        }

        // Any ad shown from here keeps this screen open when dismissed.
        pendingAction = 3;

        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    // 2 = go home after the ad is dismissed, 3 = stay on this screen, anything else = finish
    int pendingAction = 0;
    /**
     * ACTIVITY LIFE CYCLE
     */

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        // CLICK
        onClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as an Intent came back with request code 106.
        if (requestCode == 106 && null != data) {
            String pathCacheFile = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            BaseModel frameSelected = (BaseModel) data.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
            // Both branches open the editor. With 0 the window ignores touches only while
            // openEditorWithFrame runs, and the flag is cleared as soon as that call returns.
            int random = AppHelper.getInstance().randomInt(0, 1);
            if (random == 0) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                openEditorWithFrame(pathCacheFile, frameSelected);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                openEditorWithFrame(pathCacheFile, frameSelected);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Views with ids not listed here, such as layoutPhotoRecommended, get a touch helper in
        // onCreate but do nothing when tapped.
        switch (view.getId()) {
            case R.id.btnShareFacebook:
                shareHelper.shareToFacebook(this, sharePath);
                break;
            case R.id.btnShareInstagram:
                shareHelper.shareToInstagram(this, sharePath);
                break;
            case R.id.btnShareMessageDefault:
                shareHelper.shareToWhatsApp(this, sharePath);
                break;
            case R.id.btnShareTwitter:
                shareHelper.shareToTwitter(this, sharePath);
                break;
            case R.id.btnShareGooglePlus:
                shareHelper.shareToGooglePlus(this, sharePath);
                break;
            case R.id.btnShareMessageFacebook:
                shareHelper.shareToMessenger(this, sharePath);
                break;
            case R.id.btnShareMessageMore:
                shareHelper.shareGeneric(this, sharePath);
                break;
            case R.id.image_photo_saved:
                openImageViewer(photoPath);
                break;
            case R.id.btnHome:

                // Setting 2 before show() makes the dismiss handler installed in onResume call
                // goHome. When no ad is loaded, the screen goes home at once instead.
                pendingAction = 2;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    goHome();
                }

                break;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in the window's
        // content.
        setContentView(R.layout.pf_activity_saved_photo);
        ButterKnife.bind(this);
        textTitle.setText(R.string.pc_text_title_save_share);
        // TYPE FONT
        textTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        /**
         * SETUP FIRST TIME USER OPEN APP
         */
        setupViews();
        /**
         * INIT FULL ADS
         */
        loadInterstitial();
        // This extra must be present: a null path would throw at the replace call below.
        photoPath = getIntent().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        sharePath = photoPath;
        shareHelper = new ShareHelper();
        // Every "mnt/" is removed for display only, e.g. "/mnt/sdcard/a.jpg" becomes
        // "/sdcard/a.jpg". Sharing and viewing still use the full photoPath.
        String pathString = photoPath.replace("mnt/", "");
        textPhotoPath.setText(String.format(getString(R.string.pc_title_path), pathString));
        /**
         * LOAD IMAGE TO SEE RESULT
         */
        loadSavedImage();
        /**
         * TOUCH EVENT
         */
        // CLICK IMAGE
        AppHelper.getInstance().applyScaleTouchSimple(btnBack, this);
        // Each helper receives this activity as the TouchListener, so a touch on any of these
        // views reaches onClick with that view. The iconShare views get no helper.
        AppHelper.getInstance().applyScaleTouchSimple(btnHome, this);
        AppHelper.getInstance().applyAlphaTouch(layoutPhotoRecommended, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnShareFacebook, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnShareInstagram, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnShareMessageDefault, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnShareGooglePlus, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnShareMessageFacebook, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnShareMessageMore, this);
        AppHelper.getInstance().applyScaleTouchSimple(btnShareTwitter, this);
        AppHelper.getInstance().applyAlphaTouch(imagePhotoSaved, this);


        // This looks up the same id that ButterKnife already bound to layoutAdRecommendedSave.
        LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.layoutAdRecommendedSave);
        // Any exception from loading the native ad shows a Toast instead of ending the screen.
        try {
            NativeAdHelper.loadNativeAd(SavedPhotoActivity.this, getResources().getString(R.string.KEY_FACEBOOK_NATIVE), mLinearLayout);
        } catch (Exception e) {
            Toast.makeText(this, "Something went's wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad may be HomeActivity's static one, which outlives this screen: it drops this
        // screen's listener.
        interstitialAd.setAdListener(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new listener is installed on every resume and replaces the previous one. Because the
        // ad may be shared, its callbacks now lead back to this instance.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading right after dismissal lets the same ad object be shown again later
                // from this screen or another.
                interstitialAd.loadAd();

                switch (pendingAction) {

                    case 2:
                        goHome();
                        break;
                    case 3:
                        break;

                    default:
                        finish();
                        break;
                }
            }

            // The remaining callbacks are empty. A failed load leaves isAdLoaded false, so the
            // Home button then goes home directly.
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
}
