/*
 * Adapts a list of AppInfo records to a RecyclerView, where each card shows an icon, a banner
 * image, a name and a description. onCreateViewHolder and onBindViewHolder delegate to
 * createHolder and bindHolder, with the holder cast to AppViewHolder. Image URLs join a base
 * string from CipherClient.updatekey() with a subfolder and the record's file name. Tapping the
 * card or its install button opens the app's store details page through a market: URI, but only
 * when some activity can handle that intent.
 */
package shivaji.maharaj.photo.frame.editor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.idik.lib.cipher.so.CipherClient;

import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.model.AppInfo;

public class AppAdapter extends RecyclerView.Adapter {

    /**
     * Read by index on every bind and click. It is held by reference, so the caller's changes
     * appear after a notify call.
     */
    List<AppInfo> apps;
    Context context;

    public AppAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView appImage, appIcon;
        TextView nameView, descView;
        Button installButton;

        public AppViewHolder(View itemView) {
            super(itemView);
            appIcon = (ImageView) itemView.findViewById(R.id.imgappicon);
            appImage = (ImageView) itemView.findViewById(R.id.imgapp);
            nameView = (TextView) itemView.findViewById(R.id.txtappname);
            descView = (TextView) itemView.findViewById(R.id.txtappdesc);
            installButton = (Button) itemView.findViewById(R.id.btninstall);
            // A typeface is created from the asset each time a holder is created, so every
            // holder's button gets its own Typeface instance.
            installButton.setTypeface(Typeface.createFromAsset(context.getAssets(), AppConfig.fontArconPath));
        }
    }

    public AppViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the view itself.
        return new AppViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.all_app_list, parent, false)
        );
    }

    public void bindHolder(AppViewHolder holder, final int position) {
        // Icons come from the image/icon/ path and banners from image/native/ under the same base.
        Glide.with(context).load(CipherClient.updatekey() + "image/icon/" + apps.get(position).getIcon()).into(holder.appIcon);
        Glide.with(context).load(CipherClient.updatekey() + "image/native/" + apps.get(position).getNativeImage()).into(holder.appImage);
        holder.nameView.setText(apps.get(position).getName());
        holder.descView.setText(apps.get(position).getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + apps.get(position).getPackageName()));
                // Checks that at least one activity matches, because startActivity with no handler
                // throws ActivityNotFoundException, e.g. on a device with no store app. In that
                // case the tap does nothing.
                if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
                    context.startActivity(intent);
                }
            }
        });
        // Behaves exactly like the card click, so the card and the button both open the same page.
        holder.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + apps.get(position).getPackageName()));
                if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
                    context.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only AppViewHolder, whatever the view
        // type.
        bindHolder((AppViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
