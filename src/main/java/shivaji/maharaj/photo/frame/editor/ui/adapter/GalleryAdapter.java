/*
 * Shows a grid of image files. Each cell is a center-cropped ImageView whose height is a third of
 * the screen width, loaded through MediaUtils.loadImage and faded in once the bitmap is ready. The
 * count is fixed from the list size at construction, while getView and getItem read the list by
 * index.
 */
package shivaji.maharaj.photo.frame.editor.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.List;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.BitmapListener;
import shivaji.util.MediaUtils;

public class GalleryAdapter extends BaseAdapter {
    /**
     * Captured once in the constructor, so getCount keeps this value even if the list later grows
     * or shrinks.
     */
    private int itemCount = 0;
    private Activity activity;
    private List<File> files;
    private LayoutInflater inflater;

    /**
     * Constructor
     *
     * @param files    list of files
     */
    public GalleryAdapter(Activity activity, List<File> files) {
        this.activity = activity;
        this.files = files;
        itemCount = files.size();
        inflater = LayoutInflater.from(activity);
    }

    private void setHeightToThirdOfScreen(ImageView imageView) {
        // A third of the screen width, e.g. a 1080 px wide screen gives 360 px tall cells.
        int size = MediaUtils.getDisplayMetrics().widthPixels / 3;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Changes the existing params in place. Inflating with a parent, as getView does, gives
        // the view params to change.
        layoutParams.height = size;
    }

    public File getFile(int position) {
        return this.files.get(position);
    }

    @Override
    public int getCount() {
        return this.itemCount;
    }

    @Override
    public Object getItem(int i) {
        return getFile(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.pf_item_sticker_photo, viewGroup, false);
            holder = new ViewHolder(view);
            // Done only on first inflation; recycled views keep the crop mode and height.
            holder.imgPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setHeightToThirdOfScreen(holder.imgPhoto);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final String pathThumb = files.get(i).getAbsolutePath();
        // onReady is left empty, so only the bitmap-ready callback animates the cell.
        MediaUtils.loadImage(activity, holder.imgPhoto, pathThumb, new BitmapListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
                holder.imgPhoto.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.image_sticker)
        ImageView imgPhoto;

        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }

    }
}
