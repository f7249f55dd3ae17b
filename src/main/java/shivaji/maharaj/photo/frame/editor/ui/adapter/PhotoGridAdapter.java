/*
 * Feeds a grid of ItemInfo photos. Each cell has a Glide-loaded image and an overlay view, both
 * squares a third of the screen width on each side. Taps hand the tapped item to the
 * ItemSelectListener. getCount and getItem are overridden to read the adapter's own items field,
 * which setItems replaces before refreshing.
 */
package shivaji.maharaj.photo.frame.editor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.ItemSelectListener;
import shivaji.maharaj.photo.frame.editor.model.ItemInfo;
import shivaji.util.MediaUtils;

public class PhotoGridAdapter extends ArrayAdapter<ItemInfo> {

    ArrayList<ItemInfo> items = new ArrayList<>();
    /**
     * Optional; while it is null, taps do nothing.
     */
    ItemSelectListener itemClickListener;
    Context context;
    /**
     * Screen width divided by three, e.g. 1080 px gives 360 px per side.
     */
    int itemSize = 0;
    int layoutResId;
    /**
     * Constructor
     *
     * @param context     host activity
     * @param layoutResId item layout
     * @param objects     photos to show
     */
    public PhotoGridAdapter(Context context, int layoutResId, ArrayList<ItemInfo> objects) {
        // getCount, getItem and getView all read items, so a list given later to setItems
        // replaces this one.
        super(context, layoutResId, objects);
        this.layoutResId = layoutResId;
        this.context = context;
        items = objects;
        itemSize = MediaUtils.getDisplayMetrics().widthPixels / 3;
    }

    /**
     * The count and the cells follow the new list, whatever its size.
     */
    public void setItems(ArrayList<ItemInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ItemInfo getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return items.get(position);
    }

    public void setItemClickListener(ItemSelectListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder;
        if(convertView == null) {
            // The cast requires the context passed in to be an Activity; any other Context throws
            // ClassCastException here.
            convertView = ((Activity)context).getLayoutInflater().inflate(layoutResId, parent, false);
            viewHolder = new GridViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageItem);
            viewHolder.clickView = (ImageView) convertView.findViewById(R.id.click);
            viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.layoutRoot);
            // Sizes are applied only when a cell is first inflated. They depend only on the screen
            // width, so recycled cells stay correct.
            viewHolder.rootLayout.getLayoutParams().height = itemSize;
            viewHolder.imageView.getLayoutParams().width = itemSize;
            viewHolder.imageView.getLayoutParams().height = itemSize;
            viewHolder.clickView.getLayoutParams().width = itemSize;
            viewHolder.clickView.getLayoutParams().height = itemSize;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }
        final ItemInfo item = items.get(position);
        // Requests a 200x200 bitmap whatever the cell size. It shows a 10% thumbnail first, and
        // the default icon while loading, for a null path and on error.
        Glide.with(context)
                .load(item.getPath())
                .asBitmap()
                .override(200, 200)
                .animate(R.anim.anim_fade_in)
                .thumbnail(0.1f)
                .fallback(R.drawable.piclist_icon_default)
                .error(R.drawable.piclist_icon_default)
                .placeholder(R.drawable.piclist_icon_default)
                .into(viewHolder.imageView);
        // Captures this bind's item, so a recycled cell reports the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(item);
                }
            }
        });
        return convertView;
    }

    private static class GridViewHolder {
        ImageView imageView;
        ImageView clickView;
        RelativeLayout rootLayout;
    }

}
