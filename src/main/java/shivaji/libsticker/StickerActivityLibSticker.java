/*
 * Shows sticker categories fetched from a web service as pages of a tabbed pager, and returns the
 * file path of the sticker the user picks. Creation reads the launch extras, then an online check
 * starts the list request; its response is parsed, cached, reordered and bound to the pager and
 * tab indicator. A tap in a grid page comes back through onStickerClick and is stored as a pending
 * sticker. Once the storage permission is held, the image is downloaded with Glide, saved as PNG
 * and handed back as the activity result. The selected page is tracked in startPage and saved to
 * preferences when a sticker is returned.
 */
package shivaji.libsticker;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import shivaji.libsticker.model.StickerType;
import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.ApiUrls;
import shivaji.maharaj.photo.frame.editor.NativeAdHelper;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.TimeoutHelper;
import shivaji.maharaj.photo.frame.editor.model.StickerCategory;
import shivaji.maharaj.photo.frame.editor.model.StickerResponse;
import shivaji.maharaj.photo.frame.editor.ui.activity.BaseActivity;
import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;
import shivaji.util.Prefs;
import shivaji.util.Toaster;

public class StickerActivityLibSticker extends BaseActivity implements OnStickerClickListener {
    private ImageView backImage;
    private TextView titleText;
    /**
     * Page to show once the list is bound. It starts from the launch extra, then follows every
     * page selection, and is saved when a sticker is returned.
     */
    private int startPage = 0;
    private ViewPager viewPager;
    private List<StickerCategory> stickers;
    private TabIconIndicatorLibSticker tabIndicator;
    private HashMap<String, Object> defaultIds;
    private boolean isShowAds = false;
    private String reloadKey;
    /**
     * Two background colours passed to every grid page; onCreate replaces them with the
     * BUNDLE_KEY_COLOR_ITEMS extra.
     */
    private String[] colorItems = {"#faf9f9", "#f5f4f4"};
    private boolean isOpenTab = false;
    /**
     * Category and image number chosen by the last tap, kept so the download can still run when a
     * permission grant arrives later in onRequestPermissionsResult.
     */
    private PendingSticker pendingSticker;
    private TimeoutHelper stickerHelper;
    private String firstTabName = "";
    /**
     * When the IS_SORT_TAB extra sets this, the category whose name matches firstTabName is moved
     * to the first page.
     */
    private boolean isSortTab = false;
    public final String COL_TIME_EDIT = "" + System.currentTimeMillis();
    private String stickerUrl = "";

    private class PendingSticker {
        private int index;
        private StickerCategory sticker;

        public PendingSticker(int index, StickerCategory sticker) {
            this.index = index;
            this.sticker = sticker;
        }

        public int getIndex() {
            return index;
        }

        public StickerCategory getSticker() {
            return sticker;
        }

    }

    /**
     * Leaves without a result: cancels the timeout helper, then reports RESULT_CANCELED before
     * finishing.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (stickerHelper != null) {
                stickerHelper.cancel();
            }
            setResult(RESULT_CANCELED);
            StickerActivityLibSticker.this.finish();
        }
    }


    private class StickerPagerAdapter extends FragmentPagerAdapter {
        public StickerPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // Pages alternate backgrounds: even positions get lib_sticker_bg_sticker_common and
            // odd ones the _1 variant, so position 2 uses the first and position 3 the second.
            return StickerGridFragment.newInstance(stickers.get(position),
                    (position % 2 == 0)
                            ? R.color.lib_sticker_bg_sticker_common
                            : R.color.lib_sticker_bg_sticker_common_1,
                    colorItems);
        }

        @Override
        public int getCount() {
            // stickers is set and non-empty whenever this adapter exists, because setupViewPager
            // attaches it only in that case.
            return stickers.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stickers.get(position).getTitle();
        }
    }

    @Override
    public void onStickerClick(Object type, int index) {
        // Only StickerCategory items start a download; anything else is ignored. The grid position
        // is shifted by one, so position 0 asks for image 1. The pending sticker is stored before
        // the permission check so a later grant can resume it; if the permission is already held,
        // the download starts at once.
        if (type instanceof StickerCategory) {
            pendingSticker = new PendingSticker(index + 1, (StickerCategory) type);
            if (AppHelper.getInstance().ensurePermission(this, 1111, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadStickerImage();
            }
        }
    }

    @Override
    public int getTaskId() {
        return super.getTaskId();
    }

    @Override
    public void onBackPressed() {
        // Cancels the timeout helper after the default back handling has begun finishing the
        // activity.
        super.onBackPressed();
        if (stickerHelper != null) {
            stickerHelper.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_lib_sticker_activity);

        stickerHelper = TimeoutHelper.create();


        // Without extras nothing can be configured, so the activity finishes and returns before
        // touching any views.
        Bundle data = getIntent().getExtras();

        if(data != null) {
            startPage = data.getInt("BUNDLE_KEY_STICKER_INDEX_PAGE");
            reloadKey = data.getString("KEY_RELOAD");
            defaultIds = (HashMap<String, Object>) data.getSerializable("DEFAULT_ID");
            stickerUrl = data.getString("BUNDLE_KEY_URL_STICKER", "");
            colorItems = data.getStringArray("BUNDLE_KEY_COLOR_ITEMS");
        } else {
            finish();
            return;
        }

        backImage = (ImageView) findViewById(R.id.image_back);
        titleText = (TextView) findViewById(R.id.text_action_bar_title);
        isSortTab = getIntent().getExtras().getBoolean("IS_SORT_TAB", false);

        // The label of the StickerType passed in BUNDLE_KEY_FIRST_TAB_NAME becomes the name that
        // moveFirstTabToFront looks for.
        if (isSortTab) {
            StickerType bundleFirstTab = (StickerType) getIntent().getSerializableExtra("BUNDLE_KEY_FIRST_TAB_NAME");
            firstTabName =
                    bundleFirstTab

                            .getLabel();
        }

        viewPager = (ViewPager) this.findViewById(R.id.pager_sticker);

        tabIndicator
                = (TabIconIndicatorLibSticker) findViewById(R.id.indicator_sticker);
        // Keeps up to three pages on each side of the current one alive, so nearby grids are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new PageChangeListener());
        Logger.logErrorTagged("StickerActivityLibSticker", "setCurrentItem: " + startPage);
        // The indicator height is fixed before the list arrives. loadStickersWhenConnected may
        // finish the activity at once when offline, but the rest of this setup still runs in this
        // call.
        adjustIndicatorHeight();
        loadStickersWhenConnected();
        backImage.setOnClickListener(new BackClickListener());
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.fontAclonicaPath));
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.linear_ad);

        NativeAdHelper.loadMiniNativeAd(this, getResources().getString(R.string.KEY_FACEBOOK_NATIVE), adLayout);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Logger.logErrorTagged("StickerActivityLibSticker", "onPageSelected: " + position);
            // The page tracked here is the one returnStickerPath later saves.
            startPage = position;

            updateTitle(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private void updateTitle(int position) {
        if (stickers != null && !stickers.isEmpty()) {
            titleText.setText(stickers.get(position).getTitle());
        }
    }

    /**
     * Hands the saved image path back under BUNDLE_KEY_STICKER_PATH with RESULT_OK, then stores
     * the current page in preferences. finish only schedules teardown, so the save after it still
     * runs.
     */
    private void returnStickerPath(String path) {
        if (stickerHelper != null) {
            stickerHelper.cancel();
        }
        Intent data = new Intent();
        data.putExtra("BUNDLE_KEY_STICKER_PATH", path);
        setResult(RESULT_OK, data);
        finish();
        saveIndexPage(startPage);
    }

    /**
     * With a connection, sets RELOAD_LIST_STICKER to 1 in preferences and starts the request;
     * otherwise shows the no-network message and closes.
     */
    private void loadStickersWhenConnected() {
        if (AppHelper.getInstance().isOnline(this)) {
            setReloadFlag(1);
            fetchStickerList();
            return;
        }
        Toaster.showToast(R.string.pc_lib_sticker_message_not_connect_network);
        finish();
    }

    /**
     * Explains the denial in a dialog whose positive action asks for the same permission again
     * with the same request code, so the answer comes back to onRequestPermissionsResult.
     */
    private void showPermissionRationale(final String permission, final int requestCode) {
        AppHelper.getInstance().showPermissionDeniedDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int itemId) {
                AppHelper.getInstance().requestPermission(StickerActivityLibSticker.this, permission, requestCode);
            }
        }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1111 matches the one used in onStickerClick. If granted, the pending
        // download resumes. If denied but a rationale can be shown, the rationale dialog appears.
        // If denied with no rationale allowed, the app settings dialog opens.
        switch (requestCode) {
            case 1111: {
                if (AppHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downloadStickerImage();
                } else if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1111);
                } else {
                    openAppSettings();
                }
                break;
            }
        }
    }

    private void adjustIndicatorHeight() {
        // Scales 210 pixels on a 1920-pixel-tall screen to the current height. Multiplying before
        // dividing keeps integer precision: a height of 1280 gives 210*1280/1920 = 140.
        final int INDICATOR_HEIGHT = 210 * MediaUtils.getDisplayMetrics().heightPixels / 1920;
        tabIndicator.getLayoutParams().height = INDICATOR_HEIGHT;
        tabIndicator.setLayoutHeight(INDICATOR_HEIGHT);
    }

    private void saveIndexPage(int index) {
        Logger.logDebug("StickerActivityLibSticker", "setIndexStickerPage: " + index);
        Prefs.putInt("STICKER_INDEX_PAGE", index);
    }

    /**
     * Stores the unparsed sticker list text under CACHE_STICKER.
     */
    private void cacheStickerList(String rawData) {
        Prefs.putString("CACHE_STICKER", rawData);
    }

    private void setupViewPager() {
        // Reordering happens before the adapter and tab icons are built, so both see the same
        // order. A null or empty list leaves the pager without an adapter.
        stickers = moveFirstTabToFront();
        if (stickers != null && !stickers.isEmpty()) {
            updateTitle(0);
            viewPager.setAdapter(new StickerPagerAdapter(getSupportFragmentManager()));
            tabIndicator.setFolderIcon(getFolderNames());
            tabIndicator.setViewPager(viewPager);
            tabIndicator.setVisibility(View.VISIBLE);
            // Moving to startPage after the adapter is set lets the page listener update the title
            // and startPage when the page changes.
            viewPager.setCurrentItem(startPage);
        }
    }


    class OpenAppSettingsListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            MediaUtils.openAppSettings(StickerActivityLibSticker.this, getPackageName());
        }
    }

    private void setReloadFlag(int flag) {
        Prefs.putInt("RELOAD_LIST_STICKER", flag);
    }

    /**
     * Moves the first category whose name equals firstTabName, ignoring case, to index 0, changing
     * the same list in place. The loop breaks right after the move, so the shifted indices are
     * never walked. No match leaves the order unchanged. For example, names a, b, c with
     * firstTabName "C" become c, a, b.
     */
    private List<StickerCategory> moveFirstTabToFront() {
        List<StickerCategory> tabs = this.stickers;
        if (tabs != null && !tabs.isEmpty() && isSortTab) {
            String firstTabName = this.firstTabName;
            for (int i = 0, size = tabs.size(); i < size; i++) {
                StickerCategory tab = tabs.get(i);
                if (tab.getName().equalsIgnoreCase(firstTabName)) {
                    tabs.remove(i);
                    tabs.add(0, tab);
                    break;
                }
            }
        }
        return tabs;
    }

    /**
     * Returns one folder name per category, in page order, for the tab icons.
     */
    private String[] getFolderNames() {
        ArrayList<String> tabs = new ArrayList<>();
        for (StickerCategory cat : stickers) {
            tabs.add(cat.getFolderName());
        }
        return tabs.toArray(new String[tabs.size()]);
    }


    /**
     * Creates the sticker folder, shows a progress dialog, and loads the remote image for the
     * pending category name and image number as a bitmap into StickerImageTarget.
     */
    private void downloadStickerImage() {
        MediaUtils.ensureDir(StickerPaths.stickerDir);
        AppHelper.getInstance().showLoadingWithMessage(StickerActivityLibSticker.this, getString(R.string.pc_message_download));
        Glide
                .with(StickerActivityLibSticker.this)
                .load(String.format(Locale.getDefault(), ApiUrls.stickerUrlFormat, pendingSticker.getSticker().getName(), pendingSticker.getIndex()))
                .asBitmap()
                .into(new StickerImageTarget());
    }

    /**
     * Each callback hides the progress dialog. On success the bitmap is written as PNG to a path
     * built from the same name and number; for example, name abc and image 1 give
     * mnt/sdcard/Photo_Frame/.IMG/Stickers/abc/.image_1.png. Only a successful save returns a
     * result; a failed save shows a toast and the activity stays open.
     */
    class StickerImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
        @Override
        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
            AppHelper.getInstance().hideLoading();
            String path = String.format(Locale.getDefault(), StickerPaths.imagePathFormat, pendingSticker.getSticker().getName(), pendingSticker.getIndex());
            if (MediaUtils.saveAsPng(resource, path)) {
                returnStickerPath(path);
            } else {
                Toaster.showToast(R.string.pc_lib_sticker_error_save_image);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            AppHelper.getInstance().hideLoading();
            Toaster.showToast(R.string.pc_lib_sticker_message_not_connect_network);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            AppHelper.getInstance().hideLoading();
        }
    }

    /**
     * Sends a Volley StringRequest, a GET since no method is given, for this package's sticker
     * list on a newly created request queue. On success the extracted data is parsed with Gson
     * into StickerResponse, cached raw and bound to the pager. On error the no-network message is
     * shown and the activity closes.
     */
    private void fetchStickerList() {
        Logger.logDebug("StickerActivityLibSticker", "LIST STICKERS SIZE: STARTING.... ");
        AppHelper.getInstance().showLoading(this);

        StringRequest request = new StringRequest(
                ApiUrls.webserviceUrl + "action=get_sticker_list&app_id=" + getPackageName(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String rawData = AppHelper.getInstance().extractData(response);
                        AppHelper.getInstance().hideLoading();
                        Gson gson = new Gson();
                        StickerResponse stickersResponse = gson.fromJson(rawData, StickerResponse.class);
                        stickers = stickersResponse.getStickers();
                        cacheStickerList(rawData);
                        setupViewPager();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println(error);
                        AppHelper.getInstance().hideLoading();
                        Toaster.showToast(R.string.pc_lib_sticker_message_not_connect_network);
                        finish();
                    }
                });

        com.android.volley.toolbox.Volley.newRequestQueue(this).add(request);
    }

    private void openAppSettings() {
        AppHelper.getInstance().showSettingsDialog(this, new OpenAppSettingsListener(), null);
    }
}
