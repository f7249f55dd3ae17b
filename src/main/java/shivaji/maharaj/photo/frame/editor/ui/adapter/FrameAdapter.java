/*
 * Shows a RecyclerView list that mixes frame entries and native ad objects, using one item layout
 * for both kinds. getItemViewType picks the kind from each item's runtime type. bindItem either
 * loads the frame's thumbnail and title with Glide and sets a tap handler that opens
 * PhotoFrameActivity, or shows the ad area and hands off to loadNativeAd. Each ad is loaded once,
 * tracked in adsLoadStarted, and drawn by populateNativeAd, either from the load callback or on a
 * later bind. A frame tap also writes the chosen collage number and type into static fields shared
 * by all adapter instances.
 */
package shivaji.maharaj.photo.frame.editor.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.model.FrameInfo;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoFrameActivity;

public class FrameAdapter extends RecyclerView.Adapter {


    Activity activity;
    /**
     * Holds FrameInfo and NativeAd objects; any item that is not a NativeAd is cast to FrameInfo
     * in bindItem, so any other type would throw a ClassCastException.
     */
    List<Object> items;
    /**
     * Set just before PhotoFrameActivity is started, so code in that activity can read the tapped
     * frame's collage values without intent extras.
     */
    public static String selectedCollageNum, selectedCollageType;

    /**
     * The ads that have started a load so far, so scrolling back never reloads an ad.
     */
    Set<NativeAd> adsLoadStarted = new HashSet<>();


    public FrameAdapter(Activity activity, List<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Fills a freshly inflated ad layout: text views take the ad's advertiser name, social
     * context, body and call to action, and an AdChoicesView is appended to its container. Only
     * the call-to-action button and the icon are registered as clickable. The layout must contain
     * every looked-up id, or the setText calls throw.
     */
    public static void populateNativeAd(Activity activity, NativeAd nativeAd, LinearLayout unifiedNativeAdView) {
        AdIconView nativeAdIcon = unifiedNativeAdView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.native_ad_icon);
        TextView nativeAdTitle = unifiedNativeAdView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.native_ad_title);
        MediaView nativeAdMedia = unifiedNativeAdView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.native_ad_media);
        TextView nativeAdSocialContext = unifiedNativeAdView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.native_ad_social_context);
        TextView nativeAdBody = unifiedNativeAdView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.native_ad_body);
        TextView nativeAdCallToAction = unifiedNativeAdView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        LinearLayout adChoicesContainer = unifiedNativeAdView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
        adChoicesContainer.addView(adChoicesView);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);

        nativeAd.registerViewForInteraction(unifiedNativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; the ad-or-frame difference is made later in
        // bindItem by toggling visibility.
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because inflateHolder is the only source of holders and always returns a
        // FrameViewHolder.
        bindItem((FrameViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Native ads are shown with view type 1, frames with view type 0.
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof NativeAd) {
            return 1;
        } else {
            return 0;
        }
    }

    public FrameViewHolder inflateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(shivaji.maharaj.photo.frame.editor.R.layout.pf_recy_item, parent, false);
        return new FrameViewHolder(view);
    }

    public void bindItem(final FrameViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            // Hides the ad area on frame tiles.
            holder.adLayout.setVisibility(View.GONE);

            // The image URL is the uploads base URL with the frame's image name appended.
            Glide.with(activity)
                    .load(shivaji.maharaj.photo.frame.editor.ApiUrls.uploadsUrl + ((FrameInfo) items.get(position)).getImage())
                    .into(holder.frameImage);
            holder.frameTitle.setText(((FrameInfo) items.get(position)).getTitle());

            // The handler reads the item again at tap time, using the position captured when the
            // holder was bound.
            holder.frameImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PhotoFrameActivity.class);
                    intent.putExtra("frame", (FrameInfo) items.get(position));
                    intent.putExtra("folder", ((FrameInfo) items.get(position)).getFolder());
                    intent.putExtra("framenumber", ((FrameInfo) items.get(position)).getFrameNumber());

                    selectedCollageNum = ((FrameInfo) items.get(position)).getCollageNum();
                    selectedCollageType = ((FrameInfo) items.get(position)).getCollageType();

                    // Request code 106 lets the calling activity's onActivityResult recognise the
                    // result from the frame editor.
                    activity.startActivityForResult(intent, 106);
                }
            });
        } else {
            holder.adLayout.setVisibility(View.VISIBLE);
            // Hiding the frame content leaves only the ad area visible in this tile.
            holder.contentLayout.setVisibility(View.GONE);

            String facebookId = activity.getResources().getString(R.string.KEY_FACEBOOK_NATIVE);
            loadNativeAd(activity, facebookId, holder.adContainer, position, items, holder);
        }
    }

    public void loadNativeAd(final Activity activity, String unitid, final LinearLayout nativeAdContainer, int position, List<Object> items, FrameViewHolder holder) {
        // The NativeAd instance comes from the list itself, so the same object, and its load
        // state, is reused on every bind of that position.
        NativeAd nativeAd = (NativeAd) items.get(position);
        // The listener is replaced on every bind of this ad. A late load callback fills the holder
        // only while it still shows this position; a recycled holder shows the ad on its next bind.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String error = adError.getErrorMessage();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // getAdapterPosition returns -1 for a detached holder, which also fails this
                // check. For example, if a holder bound at position 4 is reused for position 9
                // before the load finishes, 9 != 4 and the callback exits; position 4 shows the ad
                // through the isAdLoaded branch when it is bound again.
                if (holder.getAdapterPosition() != position) return;
                holder.adText.setVisibility(View.VISIBLE);

                // Inflated with no parent; it only joins the view tree when added to the container
                // below.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(shivaji.maharaj.photo.frame.editor.R.layout.facebook_custom_advanced_layout_300dp, null);

                populateNativeAd(activity, nativeAd, adView);

                // Clearing first keeps exactly one ad view in the container when callbacks or
                // rebinds repeat.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Load an ad only the first time it is bound; otherwise reuse the already loaded ad.
        if (adsLoadStarted.add(nativeAd)) {
            nativeAd.loadAd();
        } else {
            // The container is cleared on every rebind, so an ad still loading leaves the area
            // empty until onAdLoaded fills it for a matching position.
            nativeAdContainer.removeAllViews();

            if (nativeAd.isAdLoaded()) {
                LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(shivaji.maharaj.photo.frame.editor.R.layout.facebook_custom_advanced_layout_300dp, null);
                populateNativeAd(activity, nativeAd, adView);
                nativeAdContainer.addView(adView);
            }
        }
    }


    /**
     * Non-static inner class because the constructor reads the adapter's activity to load the font
     * from assets.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage, lockIcon;
        TextView frameTitle, adText;
        LinearLayout adContainer;
        RelativeLayout adLayout, contentLayout;
        private boolean adShown = false;


        public FrameViewHolder(View itemView) {
            super(itemView);

            lockIcon = (ImageView) itemView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.ads_lock);
            frameImage = (ImageView) itemView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.img_recy);
            frameTitle = (TextView) itemView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.txt_recy);
            adText = (TextView) itemView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.txtad);
            contentLayout = (RelativeLayout) itemView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.relative_content);
            adLayout = (RelativeLayout) itemView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.relative_ad);
            adContainer = (LinearLayout) itemView.findViewById(shivaji.maharaj.photo.frame.editor.R.id.linear_ad);

            // A Typeface is created from the assets for each holder, and the title and ad label
            // share the same font path.
            frameTitle.setTypeface(Typeface.createFromAsset(activity.getAssets(), shivaji.maharaj.photo.frame.editor.AppConfig.fontAclonicaPath));
            adText.setTypeface(Typeface.createFromAsset(activity.getAssets(), shivaji.maharaj.photo.frame.editor.AppConfig.fontAclonicaPath));
        }
    }
}
