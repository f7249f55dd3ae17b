/*
 * Wraps the Google Mobile Ads rewarded-video object for one ad unit. The constructor registers an
 * inner listener and starts loading. showAd plays the ad only if one is loaded; otherwise it just
 * starts another load. After a reward or a close the helper reloads so the next ad can be ready.
 * The inner listener forwards each SDK event to the optional listener field, and on a reward it
 * also calls the callback stored by the last successful showAd.
 */
package shivaji.maharaj.photo.frame.editor;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import shivaji.util.Logger;

public class RewardedVideoHelper {
    private RewardedVideoAd rewardedAd;
    /**
     * An optional hook for every ad event, checked for null before each use.
     */
    public RewardedVideoListener listener;
    /**
     * Set only when showAd actually shows an ad, and kept afterwards.
     */
    public RewardCallback callback;
    private Activity activity;
    private String adUnitId;
    public RewardedVideoHelper(Activity activity, String videoId) {
        this.activity = activity;
        adUnitId =  videoId;
        // resumeAd, pauseAd and destroyAd exist so the host activity can pass its lifecycle on to
        // this object.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedAd.setRewardedVideoAdListener(new RewardedAdListener());
        loadAd();
    }

    public void loadAd() {
        rewardedAd.loadAd(adUnitId, new AdRequest.Builder().build());
    }


    /**
     * If no ad is loaded, the callback is not stored and no ad appears later by itself; the caller
     * must call showAd again after loading finishes.
     */
    public void showAd(RewardCallback callback) {
        if (rewardedAd.isLoaded()) {
            // The callback is stored before showing so onRewarded can reach it.
            this.callback = callback;
            rewardedAd.show();
        } else {
            loadAd();
        }
    }

    public void resumeAd() {
        rewardedAd.resume();
        Logger.logError("rewardedVideoAd onResume");
    }

    public void pauseAd() {
        rewardedAd.pause();
        Logger.logError("rewardedVideoAd onPause");
    }
    public void destroyAd() {
        rewardedAd.destroy();
    }

    public boolean isAdLoaded() {
        return getRewardedAd().isLoaded();
    }

    public RewardedVideoAd getRewardedAd() {
        return rewardedAd;
    }

    public interface RewardCallback {
        void onRewardGranted();
    }

    public interface RewardedVideoListener {
        void onAdClosed();
        void onAdFailedToLoad();
        void onLeftApplication();
        void onAdLoaded();
        void onAdOpened();
        void onVideoStarted();
        void onRewarded2();
    }

    class RewardedAdListener implements RewardedVideoAdListener {

        @Override
        public void onRewarded(RewardItem rewardItem) {
            if (listener !=null ) listener.onRewarded2();
            if (callback != null) {
                callback.onRewardGranted();
            }
            // Reloading right after the reward lets the next showAd succeed. Closing also reloads,
            // so a watched and closed video issues two load calls.
            loadAd();
            Logger.logError("onRewarded keyVideo = " + adUnitId + " activity = " + activity.getLocalClassName());
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            if (listener !=null ) listener.onLeftApplication();
            Logger.logError("onRewardedVideoAdLeftApplication keyVideo = " + adUnitId + " activity = " + activity.getLocalClassName());
        }

        @Override
        public void onRewardedVideoAdClosed() {
            if (listener !=null ) listener.onAdClosed();
            loadAd();
            Logger.logError("onRewardedVideoAdClosed keyVideo = " + adUnitId + " activity = " + activity.getLocalClassName());
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // No reload happens after a failure; the next showAd call starts one.
            if (listener !=null ) listener.onAdFailedToLoad();
            Logger.logError("onRewardedVideoAdFailedToLoad keyVideo = " + adUnitId + " activity = " + activity.getLocalClassName());
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            if (listener !=null ) listener.onAdLoaded();
            Logger.logError("onRewardedVideoAdLoaded keyVideo = " + adUnitId + " activity = " + activity.getLocalClassName());
        }

        @Override
        public void onRewardedVideoAdOpened() {
            if (listener !=null ) listener.onAdOpened();
            Logger.logError("onRewardedVideoAdOpened keyVideo = " + adUnitId + " activity = " + activity.getLocalClassName());
        }

        @Override
        public void onRewardedVideoStarted() {
            if (listener !=null ) listener.onVideoStarted();
            Logger.logError("onRewardedVideoStarted keyVideo = " + adUnitId + " activity = " + activity.getLocalClassName());
        }
    }
}
