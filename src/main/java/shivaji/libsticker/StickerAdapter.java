/*
 * Shows one sticker category as a grid of remote images. The item count is parsed from the
 * category's count string. Each cell's URL is built from the category's label format and the
 * 1-based position. Cells are inflated once, sized to about a third of the screen width and
 * recycled through a holder tag. Optional background colors alternate by position, and a fade-in
 * plays when a bitmap arrives.
 */
package shivaji.libsticker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.Locale;

import shivaji.maharaj.photo.frame.editor.ApiUrls;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.BitmapListener;
import shivaji.maharaj.photo.frame.editor.model.StickerCategory;
import shivaji.util.MediaUtils;

public class StickerAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private String labelFormat;
    private String[] colors;

    /**
     * The single category shared by every position.
     */
    private StickerCategory category = null;
    private int count = 0;
    private static class ViewHolder {
        private ImageView image;
    }
    public StickerAdapter(Activity activity, StickerCategory category, String[] colors) {
        this.activity = activity;
        this.category = category;
        this.colors = colors;
        inflater = LayoutInflater.from(activity);
        // The count string must be numeric or parseInt throws NumberFormatException. The count is
        // read once, so later changes to the category are not reflected in getCount.
        count = Integer.parseInt(this.category.getCount());
        labelFormat = this.category.getLabelFormat();
    }
    private void sizeImageView(ImageView view) {
        int padding = (int) MediaUtils.dpToPixels(4.0F, activity);
        view.setPadding(padding, padding, padding, padding);
        // The height is a third of the screen width minus four paddings. Example: a width of 1080
        // px with 4 dp at density 3 (12 px) gives 1080 / 3 - 48 = 312 px. This needs layout params
        // on the view, which inflating against the parent supplies.
        view.getLayoutParams().height = MediaUtils.getDisplayMetrics().widthPixels / 3 - padding * 4;
    }
    public StickerCategory getCategory(int position) {
        return category;
    }
    @Override
    public int getCount() {
        return count;
    }
    @Override
    public Object getItem(int position) {
        // Every position returns the same category object.
        return getCategory(position);
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only freshly inflated views are sized and tagged. Recycled views reuse the holder stored
        // in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pf_lib_sticker_item_photo, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_sticker);
            sizeImageView(holder.image);
            convertView.setTag(holder);
        }

        // The position is shifted to be 1-based. For example, position 0 loads image_1.png from
        // the folder named by labelFormat.
        String imageUrl = String.format(Locale.getDefault(), ApiUrls.stickerUrlFormat, labelFormat, position + 1);
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // Even positions take colors[0] and odd ones colors[1], so the array needs at least two
        // entries in a form Color.parseColor accepts, such as "#f5f5f5".
        if(colors != null) {
            holder.image.setBackgroundColor(Color
                    .parseColor(position % 2 == 0 ? colors[0] : colors[1]));
        }

        MediaUtils.loadImage(activity, holder.image, imageUrl, new BitmapListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // The fade-in plays every time a bitmap is delivered, including for recycled
                // cells.
                holder.image.startAnimation(AnimationUtils
                        .loadAnimation(activity, R.anim.fade_in_lib_sticker));
            }
        });

        return convertView;
    }
}
