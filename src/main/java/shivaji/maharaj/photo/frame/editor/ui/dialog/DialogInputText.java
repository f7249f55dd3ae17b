/*
 * Shows a full-screen dialog where the user types text and styles it with bold, italic, underline,
 * strike-through, size, alignment, colour and font; on apply the EditText is captured as a bitmap
 * and passed to the BitmapListener. It also manages downloadable font packs. A footer on the font
 * list picks the first pack not yet installed and gates it behind a rewarded-video unlock stored
 * in Prefs. The pack zip is then downloaded on an AsyncTask through FileDownloader, checked
 * against an MD5 digest, extracted into AppConfig.fontsDir and marked installed. The fields
 * packFileName, downloadUrl and fontPack describe the current download; downloadFontPack sets
 * them, and the listener, error tasks and installFontPack read them later. The PACKn_UNLOCK keys
 * record unlocks, the FONT_PACK_* keys record installs, and refreshFontState reconciles the
 * install keys with the files on disk.
 */
package shivaji.maharaj.photo.frame.editor.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import shivaji.download.FileDownloader;
import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.AppUtils;
import shivaji.maharaj.photo.frame.editor.NativeAdHelper;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.RewardedVideoHelper.RewardCallback;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;
import shivaji.maharaj.photo.frame.editor.ui.adapter.ListFontAdapter;
import shivaji.maharaj.photo.frame.editor.ui.callback.BitmapListener;
import shivaji.maharaj.photo.frame.editor.ui.callback.TypefaceListener;
import shivaji.maharaj.photo.frame.editor.ui.display.ScreenSize;
import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;
import shivaji.util.Md5Utils;
import shivaji.util.Prefs;
import shivaji.util.Toaster;

public class DialogInputText extends Dialog implements View.OnClickListener, TouchListener, TypefaceListener {

    /**
     * Side of the square style buttons, one fourteenth of the screen width; for example, 1080 px
     * wide gives 77 px.
     */
    private int buttonSize = ScreenSize.screenWidth / 14;
    private BitmapListener textListener;
    /**
     * Size handed to the single-argument setTextSize; the minus button keeps it at 1 or more.
     */
    private int textSize = 24;
    private PhotoEditorActivity activity;
    /**
     * Saved at construction because applyText removes the background before capture; showDialog
     * puts it back.
     */
    private Drawable backgroundDrawable;
    /**
     * Created anew by showProgress for each download and dismissed by FontDownloadListener.
     */
    private ProgressDialog progressDialog;
    private String downloadUrl;
    private int textColor = Color.WHITE;
    /**
     * Kept so that dismissUnlock can close it from either of its buttons.
     */
    private android.support.v7.app.AlertDialog unlockDialog;

    @BindView(R.id.edit_txt_dialog_text)
    EditText edtInput;
    @BindView(R.id.list_font)
    ListView listFont;
    @BindView(R.id.viewColor)
    View viewColor;
    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    /**
     * Inflated once by showFooter and reused, so removeFooterView can remove the same instance.
     */
    private View footerView;
    private net.margaritov.preference.colorpicker.ColorPickerDialog colorPickerDialog;
    private String packFileName;
    private ListFontAdapter fontAdapter;
    public final String uniqueId = System.currentTimeMillis() + "";
    /**
     * Only onTypefaceSelected sets this, to true; nothing in this class sets it back to false.
     */
    private boolean customTypefaceSet = false;

    public DialogInputText(PhotoEditorActivity activity, BitmapListener textListener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pf_new_dialog_input_text);
        ButterKnife.bind(this);
        // The background can only be read after ButterKnife.bind, because the bound fields are
        // null before it.
        backgroundDrawable = edtInput.getBackground();
        // Has to run before refreshFontState, because needsFontListReload and showFooter read the
        // activity field.
        setup(activity, textListener);
        viewColor.setBackgroundColor(Color.WHITE);
        // Each view registered this way reports to onTouch, which forwards to onClick, so every
        // control below is handled by the switch there.
        AppHelper.getInstance().applyScaleTouchSimple((ImageView) findViewById(R.id.inputTextCancel), this);
        AppHelper.getInstance().applyScaleTouchSimple((ImageView) findViewById(R.id.inputTextApply), this);
        AppHelper.getInstance().applyScaleTouchSimple((ImageView) findViewById(R.id.image_text_size_minus), this);
        AppHelper.getInstance().applyScaleTouchSimple((ImageView) findViewById(R.id.image_text_size_plus), this);
        NativeAdHelper.loadMiniNativeAd(activity, activity.getResources().getString(R.string.KEY_FACEBOOK_NATIVE), linear_ad);
        FrameLayout frameChooseColor = findViewById(R.id.frame_choose_color);
        // The colour swatch is 1/4.5 of the screen width; for example, 1080 px gives 240 px, at
        // the standard button height.
        frameChooseColor.getLayoutParams().width = (int) (ScreenSize.screenWidth / 4.5f);
        frameChooseColor.getLayoutParams().height = buttonSize;
        AppHelper.getInstance().applyScaleTouchSimple(frameChooseColor, this);
        ImageView imgBold = findViewById(R.id.image_text_bold);
        imgBold.getLayoutParams().width = buttonSize;
        imgBold.getLayoutParams().height = buttonSize;
        AppHelper.getInstance().applyScaleTouchSimple(imgBold, this);
        ImageView imgItalic = findViewById(R.id.image_text_italic);
        AppHelper.getInstance().applyScaleTouchSimple(imgItalic, this);
        imgItalic.getLayoutParams().width = buttonSize;
        imgItalic.getLayoutParams().height = buttonSize;
        ImageView imgUnderline = findViewById(R.id.image_text_underline);
        AppHelper.getInstance().applyScaleTouchSimple(imgUnderline, this);
        imgUnderline.getLayoutParams().width = buttonSize;
        imgUnderline.getLayoutParams().height = buttonSize;
        ImageView imgStrike = findViewById(R.id.image_text_strike);
        AppHelper.getInstance().applyScaleTouchSimple(imgStrike, this);
        imgStrike.getLayoutParams().width = buttonSize;
        imgStrike.getLayoutParams().height = buttonSize;
        ImageView imgRegular = findViewById(R.id.image_text_regular);
        AppHelper.getInstance().applyScaleTouchSimple(imgRegular, this);
        imgRegular.getLayoutParams().width = buttonSize;
        imgRegular.getLayoutParams().height = buttonSize;
        ImageView imgAlignLeft = findViewById(R.id.image_text_align_left);
        AppHelper.getInstance().applyScaleTouchSimple(imgAlignLeft, this);
        imgAlignLeft.getLayoutParams().width = buttonSize;
        imgAlignLeft.getLayoutParams().height = buttonSize;
        ImageView imgAlignCenter = findViewById(R.id.image_text_align_center);
        AppHelper.getInstance().applyScaleTouchSimple(imgAlignCenter, this);
        imgAlignCenter.getLayoutParams().width = buttonSize;
        imgAlignCenter.getLayoutParams().height = buttonSize;
        ImageView imgAlignRight = findViewById(R.id.image_text_align_right);
        AppHelper.getInstance().applyScaleTouchSimple(imgAlignRight, this);
        imgAlignRight.getLayoutParams().width = buttonSize;
        imgAlignRight.getLayoutParams().height = buttonSize;
        LinearLayout layoutFunction = findViewById(R.id.layoutFunction);
        // The function panel takes half the screen height; for example, 1920 px gives 960 px.
        layoutFunction.getLayoutParams().height = (int) (ScreenSize.screenHeight / 100f * 50);
        // 🚀 Load font list ngay khi dialog mở
        fontAdapter = new ListFontAdapter(activity, edtInput, this);
        listFont.setAdapter(fontAdapter);
        reloadFontList();
        refreshFontState();
    }


    /**
     * Creates the pack directory if needed and joins the name onto it. Writing the download and
     * reading it back for the digest check both go through here, so both use the same path.
     */
    private String getFilePath(String fileName) {
        String path = AppConfig.packDir;
        MediaUtils.ensureDir(path);
        return path + File.separator + fileName;
    }

    /**
     * Builds the unlock prompt with the pack number in its title. Each button closes the prompt
     * before notifying the callback, and a null callback is tolerated.
     */
    private void showUnlockDialog(int pack, final UnlockCallback callback) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.unlock_dialog, null, false);
        ImageView imageEffectThumb = v.findViewById(R.id.image_effect_thumb);
        TextView badge = v.findViewById(R.id.txtdesc);
        Button buttonUnlock = v.findViewById(R.id.button_unlock);
        ImageView imgclose = v.findViewById(R.id.imgclose);
        TextView txttitle = v.findViewById(R.id.txttitle);
        txttitle.setText(getContext().getString(R.string.pc_text_title_unlock_download_font, pack));
        badge.setText(R.string.pc_text_desc_unlock_download_font);
        imageEffectThumb.setImageResource(R.drawable.dialog_bg);
        buttonUnlock.setText(R.string.pc_text_button_watch_video);
        ((TextView) v.findViewById(R.id.txttitle)).setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath));

        badge.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontArconPath));

        buttonUnlock.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath));

        buttonUnlock.setOnClickListener(v1 -> {
            dismissUnlock();
            if (callback != null) callback.onWatchVideoClicked();
        });

        imgclose.setOnClickListener(v12 -> {
            dismissUnlock();
            if (callback != null) callback.onCloseClicked();
        });

        // Stored in unlockDialog so that dismissUnlock can close it.
        unlockDialog = new android.support.v7.app.AlertDialog.Builder(getContext()).setView(v).setCancelable(true).create();
        unlockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unlockDialog.show();
    }

    /**
     * Names the pack being fetched; installFontPack maps it to its FONT_PACK_* key.
     */
    private enum FontPack {
        ONE, TWO, THREE
    }

    private void installFontPack(File file, String md5) {
        // The digest is checked before anything is extracted. On a mismatch nothing is unpacked
        // and the retry dialog is posted; saveResponseBody deletes the stale zip on the next
        // attempt.
        boolean isValid = Md5Utils.verify(md5, file);
        if (isValid) {

            Logger.logDebug("DialogInputText", "ZIP CheckMD5 successful ");
            try {
                MediaUtils.ensureDir(AppConfig.fontsDir);
                net.lingala.zip4j.core.ZipFile zipFile = new net.lingala.zip4j.core.ZipFile(file.getPath());
                zipFile.extractAll(AppConfig.fontsDir);
                Logger.logDebug("DialogInputText", "ZIP Unzip successful");
                // Reads the fontPack field set by downloadFontPack, not an argument, so it marks
                // whichever pack the current download was started for.
                switch (fontPack) {
                    case ONE:
                        Prefs.putBoolean("FONT_PACK_ONE", true);
                        break;
                    case TWO:
                        Prefs.putBoolean("FONT_PACK_TWO", true);
                        break;
                    case THREE:
                        Prefs.putBoolean("FONT_PACK_THREE", true);
                        break;
                }
                // Rebuilds the font list on the UI thread and drops the footer once all three
                // packs are flagged.
                activity.runOnUiThread(new RefreshFontListTask());
            } catch (net.lingala.zip4j.exception.ZipException e) {
                Logger.logDebug("DialogInputText", "Unzip unSuccessful");
                Toaster.showToast(R.string.pc_zip_extract_fail);
            }
            // The zip is deleted after the extraction attempt whether it succeeded or failed; the
            // log records the result of delete.
            Logger.logDebug("DialogInputText", "Deleted ZIP cache? " + file.delete());
        } else {
            activity.runOnUiThread(new ShowDownloadErrorTask());
        }
    }

    /**
     * Cannot be cancelled. The positive button starts the download with the captured arguments.
     * The negative button only closes the dialog, but the unlock key is already saved, so a later
     * footer tap downloads straight away through tryOpenUnlockedPack.
     */
    private void showUnlockSuccess(String packFileName, String downloadUrl, FontPack fontPack) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(R.string.pc_title_unlock_font_success);
        builder.setMessage(R.string.pc_message_unlock_font_success);
        builder.setPositiveButton(R.string.pc_text_button_download, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.runOnUiThread(new StartDownloadTask());
            }

            class StartDownloadTask implements Runnable {
                @Override
                public void run() {
                    startDownload(packFileName, downloadUrl, fontPack);
                }
            }
        });
        builder.setNegativeButton(R.string.pc_text_button_later, null);
        builder.create().show();
    }

    private void setup(PhotoEditorActivity activity, BitmapListener textListener) {
        this.textListener = textListener;
        this.activity = activity;
    }

    private interface UnlockCallback {
        void onCloseClicked();

        void onWatchVideoClicked();
    }

    /**
     * Shows the rewarded ad. When the reward is granted, it saves the unlock key for the pack (TWO
     * gives PACK2_UNLOCK, and anything other than ONE or TWO gives PACK3_UNLOCK) and then offers
     * the download.
     */
    private void unlockFontPack(FontPack fontPack, final String packFileName, final String downloadUrl) {
        activity.rewardedVideoHelper.showAd(new RewardCallback() {
            @Override
            public void onRewardGranted() {
                String key;
                if (fontPack == FontPack.ONE) key = "PACK1_UNLOCK";
                else if (fontPack == FontPack.TWO) key = "PACK2_UNLOCK";
                else key = "PACK3_UNLOCK";
                Prefs.putBoolean(key, true);
                showUnlockSuccess(packFileName, downloadUrl, fontPack);
            }
        });
    }

    /**
     * Streams the body into the pack directory and replaces any earlier file of the same name.
     * Returns true once everything is written and flushed, and false on an IOException. For
     * example, a 10,000-byte body is copied in reads of at most 4096 bytes until read returns -1.
     */
    private boolean saveResponseBody(String fileName, ResponseBody body) {
        String path = getFilePath(fileName);
        File file = new File(path);

        if (file.exists()) {
            file.delete();
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[4096];
            body.contentLength();
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                } else {
                    outputStream.write(buffer, 0, read);
                }
            }
            outputStream.flush();
            Logger.logDebug("DialogInputText", "File saved to: " + path);
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
                return true;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;

        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Packs 1 and 2 check their own unlock keys, and any other number checks PACK3_UNLOCK. True
     * means the download has started; false tells the caller to show the unlock prompt.
     */
    private boolean tryOpenUnlockedPack(int pack, String packFileName, String url, FontPack packEnum) {
        if (pack == 1) {
            if (Prefs.getBoolean("PACK1_UNLOCK", false)) {
                startDownload(packFileName, url, packEnum);
                return true;
            }
        } else if (pack == 2) {
            if (Prefs.getBoolean("PACK2_UNLOCK", false)) {
                startDownload(packFileName, url, packEnum);
                return true;
            }
        } else {
            if (Prefs.getBoolean("PACK3_UNLOCK", false)) {
                startDownload(packFileName, url, packEnum);
                return true;
            }
        }
        return false;
    }

    /**
     * Offers a retry with the same name, URL and pack; "no" only closes the dialog.
     */
    private void showDownloadError(String packFileName, String downloadUrl, FontPack fontPack) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(R.string.pc_title_download_font_error);
        builder.setMessage(R.string.pc_message_download_font_error);
        builder.setPositiveButton(R.string.pc_text_button_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.runOnUiThread(new RetryDownloadTask());
            }

            class RetryDownloadTask implements Runnable {
                @Override
                public void run() {
                    startDownload(packFileName, downloadUrl, fontPack);
                }
            }
        });
        builder.setNegativeButton(R.string.pc_text_button_no, null);
        builder.create().show();
    }

    /**
     * Reloads the list first if the adapter count disagrees with the fonts on disk. The footer is
     * removed only when the folder has files and all three install flags are set. An empty folder
     * clears all flags, so the flags can never claim installed packs without files, and pack one
     * is offered again. For example, three true flags with an empty folder are reset and the
     * footer is shown.
     */
    private void refreshFontState() {

        if (needsFontListReload()) {
            reloadFontList();
        }

        boolean isOpenedAll = allPacksInstalled();
        boolean isContainFonts = fontFolderHasFiles();
        Logger.logDebug("DialogInputText", "FOLDER CONTAIN FONT: " + isContainFonts);
        Logger.logDebug("DialogInputText", "IS DOWNLOAD COMPLETED: " + isOpenedAll);

        if (isContainFonts && isOpenedAll) {
            removeFooter();
            return;
        }

        if (!isContainFonts) resetPackFlags();
        showFooter();
    }

    private void startDownload(String fileName, String url, FontPack fontPack) {
        Logger.logDebug("DialogInputText", "Start download file: " + url);
        downloadFontPack(fileName, url, fontPack);
    }


    /**
     * Together with packFileName and downloadUrl, this describes a single download; starting
     * another one overwrites all three before the earlier callbacks read them.
     */
    private FontPack fontPack;

    /**
     * Records the download in fields, shows the progress bar, and runs FileDownloader.download on
     * an AsyncTask background thread; the results arrive through FontDownloadListener.
     */
    private void downloadFontPack(String fileName, String url, FontPack fontPack) {
        this.packFileName = fileName;
        this.downloadUrl = url;
        this.fontPack = fontPack;
        showProgress();

        FileDownloader.DownloadListener downloadListener = new FontDownloadListener();

        AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Uses the downloadUrl field, which has just been set to url.
                new FileDownloader().download(downloadUrl, downloadListener);
                return null;
            }
        };
        task.execute();
    }

    /**
     * Picks the lowest pack whose FONT_PACK flag is false. For example, with ONE installed and TWO
     * not, it chooses pack 2, Pack2.zip and url = fontUploadUrl + "Pack2.zip". A pack that is
     * already unlocked downloads directly; otherwise the unlock prompt is shown.
     */
    private void onFooterClick() {
        MediaUtils.ensureDir(AppConfig.fontsDir);
        String url = AppConfig.fontUploadUrl;
        String packFileName;
        FontPack packEnum;
        int pack = 1;

        if (!Prefs.getBoolean("FONT_PACK_ONE", false)) {
            pack = 1;
            packEnum = FontPack.ONE;
            packFileName = "Pack1.zip";
            url += packFileName;
        } else if (!Prefs.getBoolean("FONT_PACK_TWO", false)) {
            pack = 2;
            packEnum = FontPack.TWO;
            packFileName = "Pack2.zip";
            url += packFileName;
        } else if (!Prefs.getBoolean("FONT_PACK_THREE", false)) {
            pack = 3;
            packEnum = FontPack.THREE;
            packFileName = "Pack3.zip";
            url += packFileName;
        } else {
            packFileName = "Pack1.zip";
            packEnum = FontPack.ONE;
        }

        if (tryOpenUnlockedPack(pack, packFileName, url, packEnum)) {
            return;
        }

        // Copied into effectively final locals so that the anonymous callback and CheckAdTask can
        // capture them.
        String finalUrl = url;
        String finalName = packFileName;
        FontPack finalPack = packEnum;
        showUnlockDialog(pack, new UnlockCallback() {

            @Override
            public void onCloseClicked() {
            }

            @Override
            public void onWatchVideoClicked() {
                // A loaded ad is shown at once. Otherwise the network must be up; a load is then
                // requested, a spinner is shown, and CheckAdTask runs five seconds later to look
                // again.
                if (activity.rewardedVideoHelper != null && activity.rewardedVideoHelper.isAdLoaded()) {
                    unlockFontPack(finalPack, finalName, finalUrl);
                } else {
                    if (!AppHelper.getInstance().isOnline(activity)) {
                        Toaster.showToast(R.string.pc_message_not_connect_network);
                        return;
                    }
                    if (activity.rewardedVideoHelper != null) {
                        activity.rewardedVideoHelper.loadAd();
                        // Show loading spinners while the ad loads
                        AppHelper.getInstance().showLoadingWithMessage(activity, activity.getString(R.string.pc_message_loading_ads));
                        // The no-argument Handler posts to the looper of the thread running the
                        // click, so CheckAdTask runs there after 5000 ms.
                        new Handler().postDelayed(new CheckAdTask(), 5000);
                    }
                }
            }

            // Hides the spinner and shows the ad if it has loaded by now; otherwise it shows a
            // busy toast and requests another load for the next tap.
            class CheckAdTask implements Runnable {
                @Override
                public void run() {
                    // Hide loading spinners
                    AppHelper.getInstance().hideLoading();
                    if (activity.rewardedVideoHelper != null) {
                        if (activity.rewardedVideoHelper.isAdLoaded()) {
                            unlockFontPack(finalPack, finalName, finalUrl);
                        } else {
                            Toaster.showToast(R.string.pc_text_video_system_busy);
                            if (activity.rewardedVideoHelper != null) activity.rewardedVideoHelper.loadAd();
                        }
                    }
                }
            }
        });
    }

    /**
     * Posted by installFontPack on a digest mismatch; it reads the current download fields when it
     * runs.
     */
    class ShowDownloadErrorTask implements Runnable {
        @Override
        public void run() {
            showDownloadError(packFileName, downloadUrl, fontPack);
        }
    }

    /**
     * onProgress drives the percentage bar, onSuccess saves, verifies and installs the zip, and
     * onError closes the bar and posts the retry dialog.
     */
    class FontDownloadListener implements FileDownloader.DownloadListener {
        @Override
        public void onError(int statusCode, String message) {
            Logger.logErrorTagged("DialogInputText", "ERROR Status Code: " + statusCode + "; " + message);
            progressDialog.dismiss();
            activity.runOnUiThread(new RetryDownloadTask());
        }

        class RetryDownloadTask implements Runnable {
            @Override
            public void run() {
                showDownloadError(packFileName, downloadUrl, fontPack);
            }
        }

        @Override
        public void onProgress(long currentBytes, long totalBytes, boolean done) {
            // Multiplying before dividing keeps integer precision, and long arithmetic holds large
            // sizes; for example, 512,000 of 2,048,000 bytes gives 25.
            progressDialog.setProgress((int) (currentBytes * 100 / totalBytes));
        }

        @Override
        public void onSuccess(ResponseBody responseBody) {
            boolean isSaved = saveResponseBody(packFileName, responseBody);
            Logger.logDebug("DialogInputText", "FILE DOWNLOAD SUCCESS > WRITE TO DISK: " + isSaved);
            if (isSaved) {
                String expectedMd5;

                // The expected digest is chosen by file name; any name other than Pack1.zip or
                // Pack2.zip uses the third digest.
                if (packFileName.equals("Pack1.zip")) {
                    expectedMd5 = "28079E2992E6C217FEAF8BD72D014C0C";
                } else if (packFileName.equals("Pack2.zip")) {
                    expectedMd5 = "A65E33C196576405FE797C75F2E613D6";
                } else {
                    expectedMd5 = "FBAEF0B70B858F8370C1809AA19B3B40";
                }

                File file = new File(getFilePath(packFileName));
                // Installation runs before the progress bar is dismissed, so the bar stays up
                // through verification and extraction.
                installFontPack(file, expectedMd5);
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
                // A failed save goes through the same retry path as a network error, with code -1
                // and an empty message; onError dismisses the bar again.
                onError(-1, "");
            }
        }
    }

    class FooterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onFooterClick();
        }
    }

    /**
     * Posted after a successful extraction. It removes the footer only once all three packs are
     * flagged, then reloads the fonts.
     */
    class RefreshFontListTask implements Runnable {
        @Override
        public void run() {
            if (allPacksInstalled()) listFont.removeFooterView(footerView);
            reloadFontList();
        }
    }

    /**
     * Inflates the footer once and attaches the click handler; the view is then added to the list
     * on each call.
     */
    private void showFooter() {
        if (footerView == null) {
            footerView = LayoutInflater.from(activity).inflate(R.layout.pf_footer_download_font, null);
            footerView.setOnClickListener(new FooterClickListener());
        }
        listFont.addFooterView(footerView);
    }

    /**
     * Only removes when the list holds at least one footer.
     */
    private void removeFooter() {
        if (listFont.getFooterViewsCount() != 0) listFont.removeFooterView(footerView);
    }

    /**
     * When the downloaded font folder has files, they are loaded after the bundled asset fonts.
     */
    private void reloadFontList() {
        File fontsFolder = new File(AppConfig.fontsDir);
        if (fontFolderHasFiles()) {
            Logger.logDebug("DialogInputText", "Re-load cached font folder. Folder >Fonts< is EXIST!");
            // Passes the downloaded files to the adapter; the adapter's other branch, loadFont,
            // loads without them.
            fontAdapter.loadFontFiles(fontsFolder.listFiles());
        } else {
            fontAdapter.loadFont();
        }
    }

    /**
     * Expects the number of asset fonts plus the number of files in fontsDir. For example, 10
     * assets and 25 downloaded files give 35, so an adapter holding 10 triggers a reload. The
     * asset count falls back to 10 if listing the assets throws, and a null adapter always asks
     * for a reload.
     */
    private boolean needsFontListReload() {
        if (fontAdapter == null) return true;
        int loadedCount = fontAdapter.getCount();
        File fontsFolder = new File(AppConfig.fontsDir);
        int assetFontCount = 10;
        try {
            assetFontCount = activity.getAssets().list("fonts").length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        int totalFonts = fontsFolder.exists() ? assetFontCount + fontsFolder.listFiles().length : assetFontCount;
        return loadedCount != totalFonts;
    }

    /**
     * Marks every pack as not installed, so onFooterClick starts again from pack one; the unlock
     * keys are left as they are.
     */
    private void resetPackFlags() {
        Prefs.putBoolean("FONT_PACK_ONE", false);
        Prefs.putBoolean("FONT_PACK_TWO", false);
        Prefs.putBoolean("FONT_PACK_THREE", false);
    }

    private boolean allPacksInstalled() {
        boolean p1 = Prefs.getBoolean("FONT_PACK_ONE", false);
        boolean p2 = Prefs.getBoolean("FONT_PACK_TWO", false);
        boolean p3 = Prefs.getBoolean("FONT_PACK_THREE", false);
        return p1 && p2 && p3;
    }

    /**
     * True only when the folder exists, can be listed and holds at least one entry.
     */
    private boolean fontFolderHasFiles() {
        File f = new File(AppConfig.fontsDir);
        return f.exists() && f.listFiles() != null && f.listFiles().length > 0;
    }

    /**
     * Horizontal bar filled by onProgress; it cannot be cancelled, so it stays up until the
     * listener dismisses it.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.pc_title_download_font);
        progressDialog.setMessage(activity.getString(R.string.pc_message_download_font));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void dismissUnlock() {
        if (unlockDialog != null) unlockDialog.dismiss();
    }

    /**
     * Clears only the strike-through bit with AND NOT and keeps the other paint flags.
     */
    private void clearStrikeThrough() {
        int f = edtInput.getPaintFlags();
        f &= ~(Paint.STRIKE_THRU_TEXT_FLAG);
        edtInput.setPaintFlags(f);
    }

    /**
     * Clears only the underline bit and keeps the other paint flags.
     */
    private void clearUnderline() {
        int f = edtInput.getPaintFlags();
        f &= ~(Paint.UNDERLINE_TEXT_FLAG);
        edtInput.setPaintFlags(f);
    }

    /**
     * A font picked from the list is set again after the reset, in its normal style, so that it is
     * kept while bold and italic are dropped. Without a picked font, the default typeface is
     * restored, which drops bold and italic too.
     */
    private void reapplyTypeface() {
        if (customTypefaceSet) {
            // The current typeface is read before the reset, because the reset replaces it with
            // the default.
            Typeface current = edtInput.getTypeface();
            edtInput.setTypeface(null, Typeface.NORMAL);
            edtInput.setTypeface(Typeface.create(current, Typeface.NORMAL));
        } else {
            edtInput.setTypeface(null);
        }
    }

    /**
     * Each style button calls this first, so styles replace each other instead of stacking; for
     * example, underline after bold leaves only the underline.
     */
    private void resetTextStyles() {
        clearStrikeThrough();
        clearUnderline();
        reapplyTypeface();
    }

    /**
     * Sets the default typeface in normal style, which drops a picked font too, while
     * customTypefaceSet stays true.
     */
    private void resetTypefaceStyle() {
        edtInput.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Restores the background and cursor that applyText removed, so a dialog reused after an apply
     * can be edited again.
     */
    public void showDialog() {
        show();
        Logger.logDebug("DialogInputText", "showDialog");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && backgroundDrawable != null) {
            edtInput.setBackground(backgroundDrawable);
        }
        if (edtInput != null) edtInput.setCursorVisible(true);
    }

    /**
     * The picker is built once with textColor as it stands at that moment, then reused. Its
     * listener keeps textColor, the text colour and the swatch in step.
     */
    public void showColorPicker(Context c) {
        if (colorPickerDialog == null) {
            colorPickerDialog = new net.margaritov.preference.colorpicker.ColorPickerDialog(c, textColor);
            colorPickerDialog.setAlphaSliderVisible(true);
            colorPickerDialog.setOnColorChangedListener(new net.margaritov.preference.colorpicker.ColorPickerDialog.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    textColor = color;
                    edtInput.setTextColor(color);
                    viewColor.setBackgroundColor(color);
                }
            });
        }
        colorPickerDialog.show();
    }

    @Override
    public void onTypefaceSelected(Typeface typeface) {
        customTypefaceSet = true;
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        onClick(v);
    }

    /**
     * The text is trimmed, and whitespace-only input sends nothing. Before capture, the
     * background, cursor, selection and composing text are removed so the bitmap shows only the
     * styled text. The typeface is reset in both cases.
     */
    public void applyText() {
        String text = edtInput.getText().toString().trim();
        if (text.length() != 0) {
            edtInput.setText(text);
            edtInput.setBackground(null);
            edtInput.setCursorVisible(false);
            edtInput.setSelectAllOnFocus(false);
            edtInput.setSelected(false);
            edtInput.clearComposingText();
            textListener.onBitmapReady(AppUtils.captureView(edtInput));
        }
        resetTypefaceStyle();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inputTextCancel:
                dismiss();
                break;
            case R.id.inputTextApply:
                applyText();
                dismiss();
                break;
            case R.id.image_text_regular:
                resetTextStyles();
                break;
            case R.id.image_text_bold:
                resetTextStyles();
                edtInput.setTypeface(edtInput.getTypeface(), Typeface.BOLD);
                break;
            case R.id.image_text_italic:
                resetTextStyles();
                edtInput.setTypeface(edtInput.getTypeface(), Typeface.ITALIC);
                break;
            case R.id.image_text_strike:
                resetTextStyles();
                int flags = edtInput.getPaintFlags();
                flags |= Paint.STRIKE_THRU_TEXT_FLAG;
                edtInput.setPaintFlags(flags);
                break;
            case R.id.image_text_underline:
                resetTextStyles();
                edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;
            case R.id.image_text_size_minus:
                // Keeps the size at 1 or more: from 2 it goes to 1, and at 1 it stays.
                if (textSize - 1 > 0) {
                    textSize--;
                    edtInput.setTextSize(textSize);
                }
                break;
            case R.id.image_text_size_plus:
                // No upper limit is applied.
                textSize++;
                edtInput.setTextSize(textSize);
                break;
            case R.id.image_text_align_left:
                edtInput.setGravity(Gravity.LEFT);
                break;
            case R.id.image_text_align_center:
                edtInput.setGravity(Gravity.CENTER);
                break;
            case R.id.image_text_align_right:
                edtInput.setGravity(Gravity.RIGHT);
                break;
            case R.id.frame_choose_color:
                showColorPicker(activity);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.logDebug("DialogInputText", "onStart");
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = w;
        lp.height = h;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
