// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which can't be had here: a rewarded
// video that never loads. Each load answers later on the main looper, as the SDK's network answer
// would, with onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL); show() has nothing to show, so
// no reward is ever granted and what the app locks behind one stays locked.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
