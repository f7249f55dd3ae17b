/*
 * Runs the home screen, which shows a frame-animation slideshow, a native ad, a horizontal strip
 * of other apps fetched over HTTP, and buttons for frames, saved creations, sharing, rating,
 * privacy policy and exit. The frame and creation buttons go through a shared interstitial ad. A
 * click stores its choice in selectedAction and shows the ad if one is loaded, and the ad's
 * dismiss listener then performs that stored choice. If no ad is loaded, the choice runs at once.
 * The interstitial is rebuilt in every onResume, and both the back key and the exit button open
 * the same exit dialog.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import cz.msebera.android.httpclient.Header;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Arrays;
import java.util.List;

import net.idik.lib.cipher.so.CipherClient;

import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.NativeAdHelper;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.model.AppInfo;
import shivaji.maharaj.photo.frame.editor.ui.adapter.AppAdapter;
import shivaji.util.AppHelper;

/**
 * Extends MenuActivity, so openGallery and the picker and editor flow come from the parent, and
 * the frame button opens a plain MenuActivity.
 */
public class HomeActivity extends MenuActivity {

    ImageView slideImage;
    AnimationDrawable slideAnimation;
    RecyclerView moreAppsRecycler;
    ProgressBar moreAppsProgress;
    TextView moreAppsText;
    LinearLayout adLayout;
    Button frameButton;
    Button myCreationButton;
    ImageView shareButton;
    ImageView rateButton;
    ImageView exitButton;
    ImageView privacyButton;
    TextView titleText;

    /**
     * Static and shared by every instance. It is null until the first onResume, and the click
     * handlers dereference it, relying on onResume having run before any click can arrive.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Holds the last choice: 1 opens MenuActivity and 2 opens the gallery. The ad dismiss listener
     * reads it. It is never reset, so it keeps the value of the latest click.
     */
    int selectedAction = 0;

    /**
     * Sends a GET to the base returned by CipherClient.updatekey() with "getapps" appended,
     * passing this package name as app_id and using a 3000 ms timeout. The progress bar is shown
     * until either callback hides it. On a parsed success the strip's adapter is replaced with a
     * new one.
     */
    private void loadMoreApps() {
        RequestParams params = new RequestParams();
        params.put("app_id", getPackageName());
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(3000);
        moreAppsProgress.setVisibility(View.VISIBLE);
        client.get(CipherClient.updatekey() + "getapps", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                moreAppsProgress.setVisibility(View.GONE);
                // The body is decoded with the platform default charset and must be a JSON array
                // of AppInfo objects; an empty body or any other body leaves the strip empty, as a
                // failure does.
                String strJson = new String(responseBody);
                AppInfo[] parsed = AppHelper.getInstance().parseJson(strJson, AppInfo[].class);
                if (parsed == null) {
                    return;
                }
                // Arrays.asList wraps the parsed array as a fixed-size list that is backed by it.
                List<AppInfo> apps = Arrays.asList(parsed);
                AppAdapter adapter = new AppAdapter(HomeActivity.this, apps);
                moreAppsRecycler.setAdapter(adapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                moreAppsProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each call builds its own Typeface from the same asset path. It must run after bindViews,
     * because the fields are still null before that.
     */
    private void applyTypefaces() {
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        moreAppsText.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        frameButton.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        myCreationButton.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
    }

    private void setClickListeners() {
        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAction = 1;
                // selectedAction is already 1 here, even when the offline branch only shows the
                // no-internet dialog.
                if (AppHelper.getInstance().isOnline(HomeActivity.this)) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        Intent intent = new Intent(HomeActivity.this, MenuActivity.class);
                        startActivity(intent);
                    }
                } else {
                    AppHelper.showNoInternetDialog(HomeActivity.this);
                }
            }
        });
        myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAction = 2;
                // Unlike the frame button, this one makes no connectivity check before showing the
                // ad or opening the gallery.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    openGallery();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRateDialog();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the URL string from CipherClient.privacyPolicy() in whichever app handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(CipherClient.privacyPolicy());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Must follow setContentView(R.layout.activity_home). findViewById returns null for an id that
     * is not in the current layout, and the press-effect calls would then receive null.
     */
    private void bindViews() {
        this.frameButton = (Button) findViewById(R.id.btnframe);
        this.myCreationButton = (Button) findViewById(R.id.btn_my_creation);
        this.shareButton = (ImageView) findViewById(R.id.btnshareapp);
        this.rateButton = (ImageView) findViewById(R.id.btnrate);
        this.exitButton = (ImageView) findViewById(R.id.btnexit);
        this.privacyButton = (ImageView) findViewById(R.id.btnprivacypolicy);
        this.titleText = (TextView) findViewById(R.id.txttitle);
        this.moreAppsText = (TextView) findViewById(R.id.txtmoreapps);
        this.adLayout = (LinearLayout) findViewById(R.id.linear_ad);
        this.slideImage = (ImageView) findViewById(R.id.imgslide);
        this.moreAppsRecycler = (RecyclerView) findViewById(R.id.rcview_moreapp);
        this.moreAppsProgress = (ProgressBar) findViewById(R.id.pb_moreapp);
        AppHelper.applyPressEffect(this, frameButton);
        AppHelper.applyPressEffect(this, myCreationButton);
        AppHelper.applyPressEffect(this, shareButton);
        AppHelper.applyPressEffect(this, rateButton);
        AppHelper.applyPressEffect(this, exitButton);
        AppHelper.applyPressEffect(this, privacyButton);
    }

    /**
     * Each call destroys the previous ad before building a new one, so only the newest ad and its
     * listener stay alive. Loading starts before the listener is attached.
     */
    private void loadInterstitialAd() {
        // A new ad object is built on each resume; the old one, and its listener, is destroyed.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.KEY_FACEBOOK_INTER));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override public void onInterstitialDismissed(Ad ad) {
                // Starts loading the next ad before acting, so a later click can show a fresh one.
                // A selectedAction other than 1 or 2 falls through and does nothing.
                interstitialAd.loadAd();
                switch (selectedAction) {
                    case 1:
                        Intent intent = new Intent(HomeActivity.this, MenuActivity.class);
                        startActivity(intent);
                        return;
                    case 2:
                        openGallery();
                        return;
                }
            }

            @Override public void onError(Ad ad, AdError adError) {
                System.out.println(adError);
            }

            @Override public void onAdLoaded(Ad ad) {}

            @Override public void onAdClicked(Ad ad) {}

            @Override public void onLoggingImpression(Ad ad) {}

            @Override public void onInterstitialDisplayed(Ad ad) {}
        });
    }

    /**
     * Builds a new rounded dialog on each call, with its own compact native ad and fonts. "Rate"
     * opens this package's store page through AppHelper and then dismisses the dialog; "No thanks"
     * only dismisses it.
     */
    private void showRateDialog() {
        final Dialog dialog = new Dialog(HomeActivity.this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.rateapp_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;

        TextView txttitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtdescription = (TextView) dialog.findViewById(R.id.txtDescription);
        Button btnrate = (Button) dialog.findViewById(R.id.btn5StareRate);
        Button btnnothanks = (Button) dialog.findViewById(R.id.btnNoThanks);

        AppHelper.applyPressEffect(this, btnrate);
        AppHelper.applyPressEffect(this, btnnothanks);

        LinearLayout adFrame = (LinearLayout) dialog.findViewById(R.id.linear_ads);
        NativeAdHelper.loadCompactNativeAd(this, getResources().getString(R.string.KEY_FACEBOOK_NATIVE), adFrame);
        txttitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        txtdescription.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontArconPath));
        btnrate.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        btnnothanks.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));

        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AppHelper.getInstance().openAppStore(HomeActivity.this, HomeActivity.this.getPackageName());
                dialog.dismiss();
            }
        });
        btnnothanks.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The text is share_text1, app_name and share_text2 joined with no separator, then a space and
     * the store URL ending in this package name.
     */
    private void shareApp() {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.txt_share_text1) + getResources().getString(R.string.app_name)
                + getResources().getString(R.string.txt_share_text2) + " https://play.google.com/store/apps/details?id=" + getPackageName() );
        startActivity(sharingIntent);
    }

    /**
     * Public because onBackPressed also uses it. setCancelable(false) keeps the back key and
     * outside taps from closing it, so only its two buttons can.
     */
    public void showExitDialog(){

        final Dialog dialog = new Dialog(HomeActivity.this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;

        TextView txtdesc = (TextView) dialog.findViewById(R.id.txtdesc);
        TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
        Button btnexit = (Button) dialog.findViewById(R.id.btnexit);
        Button btncancel = (Button) dialog.findViewById(R.id.btncancel);

        LinearLayout adLayout = (LinearLayout) dialog.findViewById(R.id.linear_ads);

        NativeAdHelper.loadCompactNativeAd(this, getResources().getString(R.string.KEY_FACEBOOK_NATIVE), adLayout);
        AppHelper.applyPressEffect(this, btnexit);
        AppHelper.applyPressEffect(this, btncancel);
        txttitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        btncancel.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        btnexit.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        txtdesc.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontArconPath));

        btnexit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The launcher is started first so that the home screen is what appears, then the
                // dialog is dismissed and System.exit(0) ends the whole process.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
                System.exit(0);
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The fullscreen flags are set on the window before super.onCreate and setContentView. The
     * calls run in a fixed order: bindViews fills the fields that applyTypefaces,
     * setClickListeners and the later lines use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        bindViews();
        applyTypefaces();
        setClickListeners();
        // The imgslide drawable must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        slideAnimation = (AnimationDrawable) ((ImageView)findViewById(R.id.imgslide)).getDrawable();
        slideAnimation.start();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        moreAppsRecycler.setLayoutManager(layoutManager);
        // Turns off nested scrolling, so the strip's scrolls are not passed on to a scrolling
        // parent.
        ViewCompat.setNestedScrollingEnabled(moreAppsRecycler, false);
        NativeAdHelper.loadNativeAd(this, getResources().getString(R.string.KEY_FACEBOOK_NATIVE), adLayout);
        // Runs once per creation, so returning to this screen does not refetch the app list.
        loadMoreApps();
    }

    /**
     * Runs on every return to this screen, including coming back from MenuActivity or the gallery,
     * so each visit gets a newly loaded interstitial.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }
}
