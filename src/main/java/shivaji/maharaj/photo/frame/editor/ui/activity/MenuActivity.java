/*
 * Acts as the menu hub for the photo tools. The collage and edit buttons open
 * PickImageExtendsActivity under request 110, and pendingRequest records which of the two asked.
 * onActivityResult reads the picker's result, or a frame result under request 106, into fields,
 * then calls openEditor. openEditor starts PhotoEditorActivity with extras chosen by AppMode.
 * onCreate updates the first-open flags, prepares storage folders with marker files, requests
 * storage permissions and samples a dominant color in the background.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.graphics.Palette;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shivaji.libsticker.model.StickerType;
import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.model.BaseModel;
import shivaji.maharaj.photo.frame.editor.ui.options.AppMode;
import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;
import shivaji.util.Prefs;

public class MenuActivity extends BaseActivity implements TouchListener {
    /**
     * Static, so it holds the preferences of whichever instance ran onCreate last.
     */
    public static SharedPreferences preferences;
    private ArrayList<String> collageImages;
    private String editorImagePath;
    private String framePath;
    private String frameNumber;
    private String frameFolder;
    private List<BaseModel> selectedFrames;
    /**
     * Stays -1 until a picker is opened; afterwards 0 means collage and 1 means single-photo edit.
     */
    private int pendingRequest = -1;
    private boolean showFullOnResult = false;
    private int dominantColor;

    /**
     * Each stamp is the construction time in milliseconds with one suffix digit appended as text.
     */
    public final String stamp2 = System.currentTimeMillis() + "2";
    
    public final String stamp3 = System.currentTimeMillis() + "3";
    
    public final String stamp1 = System.currentTimeMillis() + "1";

    private boolean isSortTab = false;
    private StickerType firstTab = StickerType.TATTOO;

    /**
     * Runs after every editor launch, so the editor's sticker pages start again at index 0.
     */
    private void resetStickerIndex(){
        Prefs.putInt("STICKER_INDEX_PAGE", 0);
    }

    /**
     * Creates the folder, then an empty file inside it only if none exists. An IOException is
     * printed and swallowed, so the caller continues either way.
     */
    private void ensureFolderAndFile(String pathDir, String pathFile) {
        MediaUtils.ensureDir(pathDir);
        File fileNoMedia = new File(pathFile);
        if (!fileNoMedia.exists()) {
            try {
                fileNoMedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A name is accepted if it ends with any entry of AppConfig.imageExtensions. endsWith is
     * case-sensitive, so "A.JPG" does not match a lowercase ".jpg" entry.
     */
    class SuffixFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            for (String ext : AppConfig.imageExtensions) {
                if (name.endsWith(ext)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns null when the folder is missing or listing fails. Arrays.asList is backed by the
     * array, so reversing the list reverses arrFile in place, in the opposite of listFiles order,
     * which the platform leaves unspecified.
     */
    private File[] listImageFiles() {
        File dir = new File(AppConfig.storageRoot);
        if (!dir.exists()) {
            return null;
        }
        File[] arrFile = dir.listFiles(new SuffixFilter());
        if (arrFile == null) {
            return arrFile;
        }
        Collections.reverse(Arrays.asList(arrFile));
        return arrFile;
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
    }

    /**
     * Only the extras for the given mode are added. The type, sort flag and first sticker tab are
     * sent for every mode.
     */
    public void openEditor(AppMode type) {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        if (type == AppMode.PHOTO_EDITOR) {
            intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", this.editorImagePath);
        } else if (type == AppMode.PHOTO_COLLAGE) {
            // The grid style equals the number of picked photos, so 4 picks send 4, and editing
            // starts at image 0.
            intent.putExtra("BUNDLE_KEY_GRID_STYLE", collageImages.size());
            intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
            intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", this.collageImages);
        } else if (type == AppMode.PHOTO_FRAME) {
            this.isSortTab = false;
            intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", this.framePath);
            intent.putExtra("foldername", this.frameFolder);
            intent.putExtra("framenumber", this.frameNumber);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) this.selectedFrames);
        }
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", type);
        intent.putExtra("IS_SORT_TAB", this.isSortTab);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", this.firstTab);
        startActivity(intent);
        resetStickerIndex();
        
        // Clears FLAG_NOT_TOUCHABLE, so this window accepts touches again even if an earlier step
        // left it set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    // Action 0 picks 1 to 9 photos for a collage, action 1 one photo for the editor; the result
    // comes back under request 110 and pendingRequest tells onActivityResult which it is.
    private void openImagePicker(int action) {
        this.pendingRequest = action;
        Intent intent = new Intent(this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
        intent.putExtra("KEY_ACTION", action);
        startActivityForResult(intent, 110);
    }

    /**
     * Public so HomeActivity can call it. startActivity returns at once, so touches are blocked
     * only for the brief span between setting and clearing the flag.
     */
    public void openGallery() {

        listImageFiles();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        Intent viewImage = new Intent(this, PhotoGalleryActivity.class);
        
        startActivity(viewImage);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Traced results: code 110 with pendingRequest 0 needs a non-empty path list and gives
     * COLLAGE, code 110 with pendingRequest 1 gives EDITOR, and code 106 gives FRAME. Any other
     * code or pendingRequest value returns without opening anything.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppMode type;
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                if (this.pendingRequest == 0) {
                    // Assumes an OK result always carries extras; data.getExtras() is dereferenced
                    // without a null check.
                    this.collageImages = data.getExtras().getStringArrayList("KEY_DATA_RESULT");
                    Logger.logDebug("MenuActivity", "LIST IMG: " + (this.collageImages != null ? this.collageImages.toString() : "ARR NULL"));
                    if (this.collageImages == null || this.collageImages.isEmpty()) {
                        
                        return;
                    }
                    type = AppMode.PHOTO_COLLAGE;
                } else if (this.pendingRequest != 1) {
                    
                    return;
                } else {
                    this.editorImagePath = data.getExtras().getString("KEY_PATH_IMAGE_RESULT");
                    type = AppMode.PHOTO_EDITOR;
                }
            } else if (requestCode != 106) {
                
                return;
            } else {
                this.framePath = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
                this.frameFolder = data.getStringExtra("foldername");
                this.frameNumber = data.getStringExtra("framenumber");
                this.selectedFrames = (List) data.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
                type = AppMode.PHOTO_FRAME;
            }
            openEditor(type);
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logErrorTagged("RUN", "MenuActivity");
        Log.e("", "");
        setContentView(R.layout.pf_activity_menu);
        // The static field keeps the preferences of the latest instance.
        preferences = getPreferences(MODE_PRIVATE);
        ButterKnife.bind(this);
        findViewById(R.id.btn_collage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker(0);
            }
        });
        findViewById(R.id.btn_edit_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker(1);
            }
        });
        // The first launch stores false for isShowFullWhenActivityResult, and every later launch
        // stores true. OPEN_FIRST_APP is cleared so later launches take the else branch.
        boolean isFirstOpenApp = Prefs.getBoolean("OPEN_FIRST_APP", true);
        if (isFirstOpenApp) {
            Prefs.putBoolean("OPEN_FIRST_APP", false);
            Prefs.putBoolean("isShowFullWhenActivityResult", false);
        } else {
            Prefs.putBoolean("isShowFullWhenActivityResult", true);
        }
        ensureFolderAndFile(AppConfig.imageDir, AppConfig.imageNoMediaPath);
        ensureFolderAndFile(AppConfig.shareDir, AppConfig.shareNoMediaPath);
        // Sets AppConfig.cacheDir to this package name followed by ".fileprovider".
        AppConfig.cacheDir = getPackageName() + ".fileprovider";
        MenuNative.create(this);
        AppHelper.getInstance().requestPermissions(this, AppConfig.storagePermissions);
        Logger.logErrorTagged("MenuActivity", "isShowFullWhenActivityResult = " + this.showFullOnResult);
        // Palette generation runs in the background. dominantColor stays 0 until onGenerated runs,
        // and falls back to bg_activity_main if no dominant swatch is found.
        Palette.from(BitmapFactory.decodeResource(getResources(), R.drawable.img_rate_dialog)).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                MenuActivity.this.dominantColor = palette.getDominantColor(getResources().getColor(R.color.bg_activity_main));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
