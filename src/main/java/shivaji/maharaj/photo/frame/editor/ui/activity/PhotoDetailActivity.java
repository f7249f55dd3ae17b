/*
 * Builds a pager over its own copy of the photo list and turns to the chosen photo; the adapter
 * reads that copy directly, so any change to it shows once notifyDataSetChanged runs. Footer
 * actions work on the file of the page shown. A delete removes the file from disk first, and only
 * if that works does it flag the gallery, rescan the path, drop the entry and rebuild the pages,
 * closing the screen once none are left.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import shivaji.libsticker.model.StickerType;
import shivaji.maharaj.photo.frame.editor.NativeAdHelper;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.ui.components.ShareHelper;
import shivaji.maharaj.photo.frame.editor.ui.options.AppMode;
import shivaji.util.MediaUtils;

/**
 * Pages through the gallery's photos (LIST_PHOTO), starting at IMAGE_SELECTED. The footer deletes
 * the photo shown, opens it in the editor, sets it as the wallpaper or shares it.
 */
public class PhotoDetailActivity extends BaseActivity {
    ImageView mImageBack;
    ImageView mImageDelete;
    ImageView mImageEdit;
    ImageView mImageSetWallpaper;
    ImageView mImageShare;
    LinearLayout linear_ad;
    LinearLayout rootFooter;
    ViewPager mPager;
    View viewShadowBottom;
    private List<File> photoFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_photo_detail);
        ButterKnife.bind(this);
        // Copied so that deletes never touch the intent's list; a missing LIST_PHOTO extra makes
        // the ArrayList constructor throw.
        photoFiles = new ArrayList<>((List<File>) getIntent().getSerializableExtra("LIST_PHOTO"));
        mPager.setAdapter(new PhotoPagerAdapter());
        // The listed files are relative to the working directory (AppConfig.storageRoot is), while
        // the chosen path is absolute, so the paths are compared in absolute form.
        for (int i = 0; i < photoFiles.size(); i++) {
            // There is no break, so if two entries match, the last one wins. With no match the
            // pager stays on page 0.
            if (photoFiles.get(i).getAbsolutePath().equals(getIntent().getStringExtra("IMAGE_SELECTED"))) {
                mPager.setCurrentItem(i);
            }
        }
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mImageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick(v);
            }
        });
        NativeAdHelper.loadMiniNativeAd(this, getResources().getString(R.string.KEY_FACEBOOK_NATIVE), linear_ad);
    }

    public void OnClick(View view) {
        // With no photos, getCurrentItem gives 0 and get(0) would throw, so nothing is done.
        if (photoFiles.isEmpty()) {
            return;
        }
        File file = photoFiles.get(mPager.getCurrentItem());
        switch (view.getId()) {
            case R.id.image_delete_photo:
                // File.delete returns false on failure, which leaves the list and the pages
                // untouched.
                if (file.delete()) {
                    PhotoGalleryActivity.isFileChanged = true;
                    MediaUtils.scanFiles(this, new String[]{file.getAbsolutePath()});
                    // Removes the first entry equal to this File, which is the one just read at
                    // the current position.
                    photoFiles.remove(file);
                    mPager.getAdapter().notifyDataSetChanged();
                    // Deleting the last photo closes the screen rather than leaving an empty
                    // pager.
                    if (photoFiles.isEmpty()) {
                        finish();
                    }
                }
                break;
            case R.id.image_set_wallpaper:
                try {
                    // BitmapFactory.decodeFile decodes the whole image at full size; an
                    // IOException from the wallpaper service is only logged.
                    WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.image_share_photo:
                new ShareHelper().shareGeneric(this, file.getAbsolutePath());
                break;
            // The extras MenuActivity.openEditor puts for a single photo.
            case R.id.image_edit_photo:
                Intent intent = new Intent(this, PhotoEditorActivity.class);
                intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", file.getAbsolutePath());
                intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", AppMode.PHOTO_EDITOR);
                intent.putExtra("IS_SORT_TAB", false);
                intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.TATTOO);
                startActivity(intent);
                break;
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Read live from photoFiles, so a removal shrinks the pager once notifyDataSetChanged
            // runs.
            return photoFiles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's ImageView is its own key object, as instantiateItem returns it.
            return view == object;
        }

        // Makes the pager rebuild its pages after a delete.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoDetailActivity.this);
            // Glide loads the file into the new view asynchronously, so the page can appear before
            // its picture does.
            Glide.with(PhotoDetailActivity.this).load(photoFiles.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so pages don't pile up in the
            // container.
            container.removeView((View) object);
        }
    }
}
