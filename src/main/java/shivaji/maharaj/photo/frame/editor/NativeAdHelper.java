/*
 * Loads native ads with the Facebook ads SDK into custom layouts of three sizes. Each load method
 * creates a NativeAd and, once it arrives, inflates a layout and fills in the ad's texts and
 * AdChoices icon. It then registers the clickable views and replaces the container's contents. On
 * error, or until an ad loads, the container keeps what it had. The 300dp and 200dp loaders bind
 * with bindAdView, which includes a media view; the 50dp loader uses bindCompactAdView, which has
 * none.
 */
package shivaji.maharaj.photo.frame.editor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdHelper {
    /**
     * The layout must contain every id looked up here. findViewById returns null for a missing id,
     * and the setText calls would then throw.
     */
    public static void bindAdView(Activity activity, NativeAd nativeAd, LinearLayout nativeAdContainer) {
        AdIconView nativeAdIcon = nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        LinearLayout adChoicesContainer = nativeAdContainer.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
        // A new AdChoices view is added on each bind. Each load inflates a fresh layout, so every
        // layout gets exactly one.
        adChoicesContainer.addView(adChoicesView);
        // Register the CTA button and the icon to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);
        // Only the call-to-action button and the icon react to taps; the rest of the container
        // does not.
        nativeAd.registerViewForInteraction(nativeAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    public static void loadNativeAd(Activity activity, String placementId, LinearLayout nativeAdContainer) {
        final NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The error message is read but not shown or logged, and the container keeps its
                // current content.
                adError.getErrorMessage();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflating with a null root drops the layout's root LayoutParams, so the
                // container applies its defaults when the view is added.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.facebook_custom_advanced_layout_300dp, null);
                bindAdView(activity, nativeAd, adView);
                // Clearing the container first stops repeated loads from stacking several ads.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    public static void bindCompactAdView(Activity activity, NativeAd nativeAd, LinearLayout nativeAdContainer) {
        AdIconView nativeAdIcon = nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        LinearLayout adChoicesContainer = nativeAdContainer.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
        adChoicesContainer.addView(adChoicesView);
        // Register the CTA button and the icon to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);
        // No media view is passed, because the compact layout has none.
        nativeAd.registerViewForInteraction(nativeAdContainer, null, nativeAdIcon, clickableViews);
    }

    public static void loadCompactNativeAd(Activity activity, String placementId, LinearLayout nativeAdContainer) {
        final NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.facebook_custom_advanced_layout_200dp, null);
                // The 200dp layout goes through bindAdView, so it must also contain
                // native_ad_media.
                bindAdView(activity, nativeAd, adView);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    public static void loadMiniNativeAd(Activity activity, String placementId, LinearLayout nativeAdContainer) {
        final NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.facebook_custom_advanced_layout_50dp, null);
                // The 50dp layout is bound without a media view.
                bindCompactAdView(activity, nativeAd, adView);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
