// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which can't be had here: hands out
// the rewarded video stand-in, which never loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
