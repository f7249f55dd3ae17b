/*
 * Feeds an adapter-backed list of albums. Each row shows the album's name, its thumbnail value as
 * the second line of text, and an image loaded by Glide from its path. Row sizes are derived from
 * the screen height. Row taps are passed to the registered IndexListener as a position. One
 * position, fixed at construction, also shows an ad slot: the first bind of that row inflates a
 * single ad layout into a shared field, and each later bind of that row moves that same view into
 * the row's ad container.
 */
package shivaji.maharaj.photo.frame.editor.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.IndexListener;
import shivaji.maharaj.photo.frame.editor.model.ItemInfo;
import shivaji.maharaj.photo.frame.editor.ui.activity.PickImageExtendsActivity;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;

public class AlbumAdapterExtends extends BaseAdapter {

    /**
     * Must contain every id looked up in getView (name_album, path_album, icon_album, iconNext,
     * layoutRoot, layoutItem, layoutNativeAds), because the layout-param lines dereference those
     * views straight away.
     */
    private int layoutResId;
    private PickImageExtendsActivity activity;
    private ArrayList<ItemInfo> albums = new ArrayList<>();

    private int itemHeight = 0;
    private int iconSize = 0;
    private IndexListener albumListener;
    /**
     * The row at this position shows the ad slot. The constructor always overwrites the -1
     * default.
     */
    private int selectedPosition = -1;

    /**
     * A single ad view shared across binds. It stays null until loadAd runs; after that, getView
     * moves it between rows instead of inflating it again.
     */
    private LinearLayout adContainer = null;

    /**
     * Constructor
     *
     * @param activity host activity
     * @param resId    item layout
     * @param albums   albums to show
     * @param position position that shows the ad
     */
    public AlbumAdapterExtends(PickImageExtendsActivity activity, int resId, ArrayList<ItemInfo> albums, int position) {
        this.layoutResId = resId;
        this.activity = activity;
        this.albums = albums;
        // Each row is a sixth of the screen height, e.g. 1920 px gives 320 px rows, and the
        // next-arrow icon is a quarter of that, 80 px.
        this.itemHeight = MediaUtils.getDisplayMetrics().heightPixels / 6;
        this.iconSize = this.itemHeight / 4;
        this.selectedPosition = position;
    }

    private void loadAd(final AlbumViewHolder holder) {
        // Inflated with no parent so it can later be added to whichever row's ad container is
        // current.
        adContainer = (LinearLayout) View.inflate(activity, R.layout.pf_layout_ad_advanced, null);

        new Object() {};

    }

    /**
     * Stores the caller's list reference itself and refreshes every row.
     */
    public void setAlbums(ArrayList<ItemInfo> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    public void setAlbumListener(IndexListener listener) {
        this.albumListener = listener;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(layoutResId, parent, false);
            holder = new AlbumViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_album);
            holder.pathText = (TextView) convertView.findViewById(R.id.path_album);
            holder.albumIcon = (ImageView) convertView.findViewById(R.id.icon_album);
            holder.nextIcon = (ImageView) convertView.findViewById(R.id.iconNext);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.layoutRoot);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.layoutItem);
            holder.adLayout = (LinearLayout) convertView.findViewById(R.id.layoutNativeAds);

            // Sizes are set only when a row is first inflated. Recycled rows keep them, which is
            // correct because they depend only on the screen.
            holder.rootLayout.getLayoutParams().height = itemHeight;

            holder.albumIcon.getLayoutParams().width = itemHeight;
            holder.albumIcon.getLayoutParams().height = itemHeight;

            holder.nextIcon.getLayoutParams().width = iconSize;
            holder.nextIcon.getLayoutParams().height = iconSize;

            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        final ItemInfo item = albums.get(position);
        holder.nameText.setText(item.getName());
        holder.pathText.setText(item.getThumbnail());

        // Decodes a bitmap scaled to 200x200, shows a 10% thumbnail first, and uses the default
        // icon while loading, for a null path and on error.
        Glide.with(activity).load(item.getPath())
                .asBitmap()
                .override(200, 200)
                .animate(R.anim.anim_fade_in)
                .thumbnail(0.1f)
                .fallback(R.drawable.piclist_icon_default)
                .error(R.drawable.piclist_icon_default)
                .placeholder(R.drawable.piclist_icon_default)
                .into(holder.albumIcon);
        // A new listener on each bind captures this call's position, so a recycled row reports the
        // position it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumListener != null) {
                    albumListener.onPageChanged(position);
                }
            }
        });
        // Visibility is set on every bind because rows are recycled; without the GONE branch, a
        // row reused from the selected position would keep its ad slot visible.
        if (position != selectedPosition) {
            holder.adLayout.setVisibility(View.GONE);
        } else {
            holder.adLayout.setVisibility(View.VISIBLE);
            // The first bind of the selected row only inflates the ad. The view is placed into a
            // container on that row's next bind.
            if (adContainer == null) {
                loadAd(holder);
                Logger.logErrorTagged("AlbumAdapterExtends", "loadAd");
            } else {
                // A view can have only one parent, so the shared ad view is detached from the row
                // that last held it before it is added here.
                final ViewParent adParent = adContainer.getParent();
                if (adParent != null) {
                    ((ViewGroup) adParent).removeView(adContainer);
                }
                holder.adLayout.addView(adContainer);
                Logger.logErrorTagged("AlbumAdapterExtends", "show ad");
            }
        }
        return convertView;
    }

    private static class AlbumViewHolder {
        RelativeLayout rootLayout;
        RelativeLayout itemLayout;
        ImageView albumIcon;
        ImageView nextIcon;
        TextView nameText;
        TextView pathText;
        LinearLayout adLayout;
    }

}
